package com.hanks.htextview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.Matrix3f;
import android.renderscript.RSInvalidStateException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicColorMatrix;

/**
 * 模糊处理器类
 * 
 * 用于处理图片的模糊和饱和度调整，使用RenderScript进行处理
 * 
 * 数据流向：
 * - 输入：原始Bitmap和模糊参数
 * - 处理：使用RenderScript进行模糊和饱和度处理
 * - 输出：处理后的Bitmap
 * 
 * 模糊处理：
 * - 使用ScriptIntrinsicBlur进行高斯模糊
 * - 使用Element.U8_4指定4通道8位数据格式
 * 
 * 饱和度处理：
 * - 使用ScriptIntrinsicColorMatrix进行颜色矩阵变换
 * - 通过调整RGB通道的权重来控制饱和度
 * - 公式：newColor = oldColor * (1 - saturation) + luminance * saturation
 * 
 * 内存管理：
 * - 提供release方法释放资源
 * - 在处理前销毁旧的Allocation
 */
public class BlurProcessor {
    // MAX_BLUR_RADIUS - 最大模糊半径
    public static final int MAX_BLUR_RADIUS = 25;

    // renderScript - RenderScript上下文，用于分配内存和控制计算
    private RenderScript renderScript;

    // blurScript - 高斯模糊脚本，用于对Allocation进行高斯模糊处理
    private ScriptIntrinsicBlur blurScript;
    
    // colorMatrixScript - 颜色矩阵脚本，用于对Allocation进行颜色矩阵变换（如饱和度调整）
    private ScriptIntrinsicColorMatrix colorMatrixScript;

    // input - 输入Allocation,用于分配输入数据内存空间（包含原始Bitmap数据）
    private Allocation input;
    
    // output - 输出Allocation,用于分配输出数据内存空间（包含处理后的Bitmap数据）
    private Allocation output;

    /**
     * 构造函数，初始化RenderScript资源
     * 
     * 初始化步骤：
     * 1. 创建RenderScript上下文
     * 2. 创建模糊脚本和颜色矩阵脚本
     * 3. 使用Element.U8_4指定4通道8位数据格式
     * 
     * @param context Context - 上下文，用于创建RenderScript
     */
    public BlurProcessor(Context context) {
        // 步骤1：创建RenderScript上下文
        renderScript = RenderScript.create(context);
        
        // 步骤2：创建高斯模糊脚本，使用U8_4格式（4通道，每通道8位）
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        
        // 步骤3：创建颜色矩阵脚本，使用U8_4格式
        colorMatrixScript = ScriptIntrinsicColorMatrix.create(renderScript, Element.U8_4(renderScript));
    }

    /**
     * 应用模糊和饱和度效果
     * 
     * 数据流向：
     * - 输入：原始Bitmap、模糊半径、饱和度
     * - 处理：使用RenderScript进行模糊和饱和度处理
     * - 输出：处理后的Bitmap
     * 
     * 处理逻辑：
     * - 如果模糊半径和饱和度都为0，直接返回原图的副本
     * - 同时进行模糊和饱和度：先模糊后饱和度
     * - 仅模糊：只进行模糊处理
     * - 仅饱和度：只进行饱和度调整
     * 
     * @param src Bitmap - 原始图片
     * @param blurRadius float - 模糊半径
     * @param saturation float - 饱和度（限制在0-1）
     * @return Bitmap - 处理后的图片
     */
    public Bitmap applyEffect(Bitmap src, float blurRadius, float saturation) {
        // out starts as a copy of src, so when blurRadius and saturation are both 0 the unchanged
        // copy is returned. A null src returns null.
        Bitmap out;

        // 如果输入为空，返回null
        if (src == null) {
            out = null;
        } else {
            // 复制原始Bitmap作为输出
            out = src.copy(src.getConfig(), false);

            // 如果模糊半径或饱和度不为0，进行处理
            if (blurRadius != 0 || saturation != 0) {
                // 销毁旧的输入Allocation
                if (input != null) {
                    // Both allocations are rebuilt on every call, because src may differ in size
                    // between calls. The old ones are destroyed first so their memory is not held.
                    input.destroy();
                }
                
                // 销毁旧的输出Allocation
                if (output != null) {
                    // A RSInvalidStateException from destroying the old output is swallowed, so
                    // the new allocations below are still created.
                    try {
                        output.destroy();
                    } catch (RSInvalidStateException e) {
                        // 忽略销毁失败
                    }
                }

                // 从Bitmap创建输入和输出Allocation
                // input holds its own copy of src (script use only, not shared), so the saturation
                // pass that writes into it below leaves the caller's bitmap unchanged.
                input = Allocation.createFromBitmap(renderScript, src, Allocation.MipmapControl.MIPMAP_NONE,
                        Allocation.USAGE_SCRIPT);
                // output is backed by out, a copy of src with the same config and size, so input
                // and output always match for the scripts.
                output = Allocation.createFromBitmap(renderScript, out);

                // 步骤1：同时进行模糊和饱和度处理
                if (blurRadius > 0 && saturation > 0) {
                    // 先进行模糊处理
                    blur(blurRadius, input, output);
                    // 然后进行饱和度调整
                    applySaturation(MathUtils.clamp(0, 1, saturation), output, input);
                    // 将处理后的结果复制到输出Bitmap
                    input.copyTo(out);
                }
                // 步骤2：仅进行模糊处理
                else if (blurRadius > 0) {
                    blur(blurRadius, input, output);
                    // 将处理后的结果复制到输出Bitmap
                    output.copyTo(out);
                }
                // 步骤3：仅进行饱和度调整
                else {
                    // Also reached when blurRadius is negative. A negative saturation clamps to 0,
                    // which gives the identity matrix, so for example (-3, 0) returns an unchanged
                    // copy.
                    applySaturation(MathUtils.clamp(0, 1, saturation), input, output);
                    // 将处理后的结果复制到输出Bitmap
                    output.copyTo(out);
                }
            }
        }

        // 返回处理后的Bitmap
        return out;
    }

    /**
     * 应用高斯模糊
     * 
     * 使用ScriptIntrinsicBlur进行高斯模糊处理
     * 
     * @param radius float - 模糊半径
     * @param input Allocation - 输入Allocation
     * @param output Allocation - 输出Allocation
     */
    private void blur(float radius, Allocation input, Allocation output) {
        // 设置模糊半径
        blurScript.setRadius(radius);
        // 设置输入Allocation
        blurScript.setInput(input);
        // 执行模糊处理
        blurScript.forEach(output);
    }

    /**
     * 应用饱和度调整
     * 
     * 使用颜色矩阵进行饱和度调整
     * 
     * 颜色矩阵公式：
     * - 新颜色 = 原始颜色 * 颜色矩阵
     * - 颜色矩阵通过RGB通道的权重控制饱和度
     * 
     * 权重计算（对角线元素）：
     * - R通道：lerp(1, 0.299, saturation)
     * - G通道：lerp(1, 0.587, saturation)
     * - B通道：lerp(1, 0.114, saturation)
     * 
     * 系数说明：
     * - 0.299：红色通道的亮度系数
     * - 0.587：绿色通道的亮度系数
     * - 0.114：蓝色通道的亮度系数
     * 
     * @param sat float - 饱和度（0-1）
     * @param input Allocation - 输入Allocation
     * @param output Allocation - 输出Allocation
     */
    private void applySaturation(float sat, Allocation input, Allocation output) {
        // 构建饱和度矩阵：在单位矩阵与灰度矩阵之间按sat插值
        Matrix3f satMatrix = new Matrix3f(new float[] {
                // R通道权重：根据饱和度向0.299（灰度）插值
                MathUtils.lerp(1, 0.299f, sat), // R to R
                MathUtils.lerp(0, 0.299f, sat), // R to G
                MathUtils.lerp(0, 0.299f, sat), // R to B
                
                // G通道权重：根据饱和度向0.587（灰度）插值
                MathUtils.lerp(0, 0.587f, sat), // G to R
                MathUtils.lerp(1, 0.587f, sat), // G to G
                MathUtils.lerp(0, 0.587f, sat), // G to B
                
                // B通道权重：根据饱和度向0.114（灰度）插值
                MathUtils.lerp(0, 0.114f, sat), // B to R
                MathUtils.lerp(0, 0.114f, sat), // B to G
                MathUtils.lerp(1, 0.114f, sat) // B to B
        });
        
        // 设置颜色矩阵
        colorMatrixScript.setColorMatrix(satMatrix);
        // 执行颜色矩阵变换
        colorMatrixScript.forEach(input, output);
    }

    /**
     * 释放RenderScript资源
     * 
     * 释放分配的内存资源
     */
    public void release() {
        // 销毁模糊脚本
        blurScript.destroy();
        // 销毁输入Allocation
        if (input != null) {
            // After release, applyEffect must not be called on this instance, because the
            // RenderScript context the allocations come from is destroyed.
            input.destroy();
        }
        // 销毁输出Allocation
        if (output != null) {
            output.destroy();
        }
        // 销毁RenderScript
        renderScript.destroy();
    }
}
