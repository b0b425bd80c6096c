package com.hanks.htextview.util;

/**
 * 数学工具类
 * 
 * 提供各种数学计算方法，用于动画插值、坐标转换等场景
 * 
 * 包含的方法：
 * - clamp: 限制值在指定范围内
 * - lerp: 线性插值
 * - inverseLerp: 线性插值反函数
 * - floorToEven: 向下取偶数
 * - roundToMultipleOfFour: 取最接近的4的倍数
 * - isEven: 判断是否为偶数
 * - ceilDiv: 向上取整除法
 * - maxDiagonalDistance: 最大对角线距离
 */
public class MathUtils {

    /**
     * 私有构造函数，防止实例化
     * 
     * 工具类不需要实例化，所有方法都是静态方法
     */
    private MathUtils() {}

    /**
     * 限制值在指定范围内
     * 
     * 如果value小于min，返回min
     * 如果value大于max，返回max
     * 否则返回value
     * 
     * @param min float - 最小值
     * @param value float - 要限制的值
     * @param max float - 最大值
     * @return float - 限制后的值
     */
    public static float clamp(float min, float value, float max) {
        // If min > max the result is always min, because Math.max is applied last. For example,
        // clamp(5, 3, 1) = 5.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * 线性插值
     * 
     * 根据t（0到1）在min和max之间进行线性插值
     * 
     * 公式：min + t * (max - min)
     * 
     * 示例：
     * - lerp(0, 100, 0.0) = 0
     * - lerp(0, 100, 0.5) = 50
     * - lerp(0, 100, 1.0) = 100
     * 
     * @param min float - 最小值
     * @param max float - 最大值
     * @param t float - 插值因子（0到1）
     * @return float - 插值结果
     */
    public static float lerp(float min, float max, float t) {
        // t outside 0 to 1 extrapolates. For example, lerp(0, 100, 2) = 200.
        return min + t * (max - min);
    }

    /**
     * 线性插值的反函数
     * 
     * 根据实际值在min和max之间的位置，计算插值因子
     * 
     * 公式：(value - min) / (max - min)
     * 
     * 示例：
     * - inverseLerp(0, 100, 0) = 0
     * - inverseLerp(0, 100, 50) = 0.5
     * - inverseLerp(0, 100, 100) = 1
     * 
     * 注意：如果min == max，会抛出异常（除数为0）
     * 
     * @param min float - 最小值
     * @param max float - 最大值
     * @param value float - 实际值
     * @return float - 插值因子
     * @throws IllegalArgumentException - 如果min == max
     */
    public static float inverseLerp(float min, float max, float value) {
        // 检查是否会导致除零错误
        if (max - min == 0) {
            // Only exact float equality throws. A nearly empty domain returns a very large factor
            // instead.
            throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
        }
        
        // 计算插值因子
        return (value - min) / (max - min);
    }

    /**
     * 向下取偶数
     * 
     * 使用位运算将奇数变为偶数
     * 
     * 原理：清除最低位（奇偶性标志位）
     * 
     * 示例：
     * - floorToEven(5) = 4
     * - floorToEven(6) = 6
     * 
     * @param value int - 输入值
     * @return int - 向下取偶数后的值
     */
    public static int floorToEven(int value) {
        // ~1 结果是 0xFFFFFFFE ，清除最低位
        // 对于 5（101），结果是 4（100）
        // 对于 6（110），结果是 6（110），因为最低位已经是 0
        return value & ~1;
    }

    /**
     * 取最接近的4的倍数
     * 
     * 使用位运算取最接近的4的倍数，处于中间时向上取
     * 
     * 原理：
     * 1. 加2实现四舍五入
     * 2. 使用 ~3 清除最低两位，使其成为4的倍数
     * 
     * 示例：
     * - roundToMultipleOfFour(5) = 4
     * - roundToMultipleOfFour(6) = 8
     * - roundToMultipleOfFour(8) = 8
     * 
     * @param value int - 输入值
     * @return int - 取整后的4的倍数
     */
    public static int roundToMultipleOfFour(int value) {
        // ~3 结果是 0xFFFFFFFC ，清除最低两位
        return value + 2 & ~3;
    }

    /**
     * 判断是否为偶数
     * 
     * @param value int - 要判断的值
     * @return boolean - 如果是偶数返回true，否则返回false
     */
    public static boolean isEven(int value) {
        // For negative odd values % gives -1, not 1, so the result is still false. For example,
        // isEven(-3) is false.
        return value % 2 == 0;
    }

    /**
     * 向上取整除法
     * 
     * 当不能被整除时，结果的绝对值向上取整
     * 
     * 示例：
     * - ceilDiv(5, 2) = 3（5/2 = 2.5，向上取整为3）
     * - ceilDiv(4, 2) = 2（4/2 = 2，正好整除）
     * - ceilDiv(-5, 2) = -3（-5/2 = -2.5，绝对值向上取整为-3）
     * 
     * @param dividend int - 被除数
     * @param divisor int - 除数
     * @return int - 向上取整后的结果
     */
    public static int ceilDiv(int dividend, int divisor) {
        // 除数和被除数的符号
        final int divisorSign = divisor > 0 ? 1 : -1;
        // Zero counts as negative here. That is harmless because ceilDiv(0, 3) = (-1 * 2) / 3 = 0
        // under truncating division. The sign is applied before dividing, so ceilDiv(-5, 2) = -6 /
        // 2 = -3. A divisor of 0 throws ArithmeticException. |dividend| + |divisor| - 1 must fit
        // in an int.
        final int dividendSign = dividend > 0 ? 1 : -1;

        // 对绝对值做向上取整除法，再乘以符号
        return divisorSign * dividendSign * (Math.abs(dividend) + Math.abs(divisor) - 1) / Math.abs(divisor);
    }

    /**
     * 计算最大对角线距离
     * 
     * 计算从起始点到矩形四个角点的最大距离
     * 
     * 示例：
     * - 矩形左上角为(0,0)，右下角为(100,100)
     * - 从(0,0)到(0,0)的距离为0
     * - 从(0,0)到(100,0)的距离为100
     * - 从(0,0)到(0,100)的距离为100
     * - 从(0,0)到(100,100)的距离为141.42（对角线距离）
     * - 最大对角线距离为141.42
     * 
     * @param startX int - 起始点X坐标
     * @param startY int - 起始点Y坐标
     * @param leftEdge int - 矩形左边界
     * @param topEdge int - 矩形上边界
     * @param rightEdge int - 矩形右边界
     * @param bottomEdge int - 矩形下边界
     * @return float - 最大对角线距离
     */
    public static float maxDiagonalDistance(int startX, int startY, int leftEdge, int topEdge, int rightEdge, int bottomEdge) {
        // 从起始点到左上角的距离
        float distanceTopLeft = (float) Math.hypot(startX - leftEdge, startY - topEdge);
        // 从起始点到右上角的距离
        float distanceTopRight = (float) Math.hypot(startX - rightEdge, startY - topEdge);
        // 从起始点到左下角的距离
        float distanceBottomLeft = (float) Math.hypot(startX - leftEdge, startY - bottomEdge);
        // 从起始点到右下角的距离
        float distanceBottomRight = (float) Math.hypot(startX - rightEdge, startY - bottomEdge);
        
        // 返回四个距离中的最大值
        return Math.max(Math.max(Math.max(Math.max(0, distanceTopLeft), distanceTopRight), distanceBottomLeft), distanceBottomRight);
    }
}
