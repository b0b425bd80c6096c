/*
 * Models an order-n cube as six square sticker grids and applies turn notation to them. applyMoves
 * splits a space-separated string into tokens and maps each one to quarter turns of a face, plus,
 * for wide tokens, quarter turns of the inner slice next to it. A face turn rotates that face's
 * own grid with rotateFace and then shifts the four strips of neighbouring faces that border it
 * with a cycle*Edges method; slices use the turnSlice* methods. Grids are indexed [row][column]
 * with row 0 at the bottom, as CubeView2D draws them, and every loop is bounded by order and
 * lastIndex.
 */
package com.melratro.mofang.view.Cube2D;

import android.graphics.Color;

public class AbsCubeModel2D
{
    public int order = 0;
    /**
     * Highest row or column index, order - 1; mirrored positions are written as lastIndex - i, so
     * with order 3 index 0 pairs with 2.
     */
    public int lastIndex;

    /**
     * Turns write into these faces' arrays in place, so anyone holding a reference to a face sees
     * it change.
     */
    public PlateModel front;
    public PlateModel back;
    public PlateModel right;
    public PlateModel left;
    public PlateModel up;
    public PlateModel down;

    public AbsCubeModel2D(int order)
    {
        this.order = order;
        lastIndex = this.order - 1;

        // The faces are built only after order is set, because PlateModel sizes its grid from the
        // enclosing cube's order; built earlier they would be 0 x 0.
        front = new PlateModel(CubeColor.GREEN);
        back = new PlateModel(CubeColor.BLUE);
        right = new PlateModel(CubeColor.RED);
        left = new PlateModel(CubeColor.ORANGE);
        up = new PlateModel(CubeColor.WHITE);
        down = new PlateModel(CubeColor.YELLOW);
    }

    /**
     * Refills each face with the colour it was constructed with, which is the solved state.
     */
    public void reset()
    {
        front.reset();
        back.reset();
        right.reset();
        left.reset();
        up.reset();
        down.reset();
    }

    public int getOrder()
    {
        return order;
    }

    public enum CubeColor
    {
        RED,
        GREEN,
        YELLOW,
        BLUE,
        WHITE,
        ORANGE,
        NONE;

        /**
         * WHITE and NONE both fall through to the Color.WHITE default; Color has no orange
         * constant, so ORANGE is built from RGB components.
         */
        public int toArgb()
        {
            int color = Color.WHITE;
            if (this.equals(RED))
            {
                color = Color.RED;
            }
            else if (this.equals(GREEN))
            {
                color = Color.GREEN;
            }
            else if (this.equals(YELLOW))
            {
                color = Color.YELLOW;
            }
            else if (this.equals(BLUE))
            {
                color = Color.BLUE;
            }
            else if (this.equals(WHITE))
            {
                // white keeps the default value
            }
            else if (this.equals(ORANGE))
            {
                color = Color.rgb(0xFF, 0x80, 0x00);
            }

            return color;
        }
    }

    /**
     * Inner (non-static) class: it reads the enclosing cube's order, so a plate is created through
     * a cube instance and its grid is order x order.
     */
    public class PlateModel implements Cloneable
    {
        public CubeColor[][] stickers;
        /**
         * Colour that reset refills the grid with; set once in the constructor.
         */
        private CubeColor color;

        @Override
        public Object clone() throws CloneNotSupportedException
        {
            // Delegates to copy, so the result gets its own stickers array instead of sharing it.
            return this.copy();
        }

        public PlateModel(CubeColor color)
        {
            stickers = new CubeColor[order][order];
            this.color = color;
            for (int r = 0; r < order; r++)
            {
                for (int c = 0; c < order; c++)
                {
                    stickers[r][c] = color;
                }
            }
        }

        public void reset()
        {
            for (int r = 0; r < order; r++)
            {
                for (int c = 0; c < order; c++)
                {
                    stickers[r][c] = color;
                }
            }
        }

        /**
         * Compares every sticker with [0][0] and returns false at the first mismatch; with order 0
         * the loops never run and the result is true.
         */
        public boolean isUniform()
        {
            boolean uniform = false;

            for (int r = 0; r < order; r++)
            {
                for (int c = 0; c < order; c++)
                {
                    if (!stickers[r][c].equals(stickers[0][0]))
                    {
                        return uniform;
                    }
                }
            }

            return true;
        }

        /**
         * Builds a new plate and copies each sticker value into its own array, so the two grids
         * can change independently. The copy is constructed with NONE, so calling reset on it
         * fills it with NONE, not with this plate's colour.
         */
        public PlateModel copy() throws CloneNotSupportedException
        {
            PlateModel instance = new PlateModel(CubeColor.NONE);

            for (int r = 0; r < order; r++)
            {
                for (int c = 0; c < order; c++)
                {
                    instance.stickers[r][c] = stickers[r][c];
                }
            }
            return instance;
        }
    }

    public void applyMoves(String moves)
    {
        // Splitting on one space means doubled spaces give empty tokens; those, like any
        // unrecognised token, match no case and are skipped.
        String[] moveArr = moves.split(" ");

        for (String move : moveArr)
        {
            // A plain letter is one clockwise quarter turn, ' is three (the same as one
            // anticlockwise) and 2 is two. Wide tokens also turn the second layer from that face:
            // index 1 for F, L and D, and lastIndex - 1 for B, R and U. This is because slice
            // indices count from the front, left and down sides, and one slice step moves in the
            // direction of F, R and D. So B, L and U pass 3 where their face gets 1. Index 1
            // exists only when order is at least 2.
            switch (move)
            {
                case "F":
                    turnFront(1);
                    break;
                case "F'":
                    turnFront(3);
                    break;
                case "F2":
                    turnFront(2);
                    break;
                case "Fw":
                    turnFront(1);
                    turnSliceFB(1, 1);
                    break;
                case "Fw'":
                    turnFront(3);
                    turnSliceFB(1, 3);
                    break;
                case "Fw2":
                    turnFront(2);
                    turnSliceFB(1, 2);
                    break;

                case "B":
                    turnBack(1);
                    break;
                case "B'":
                    turnBack(3);
                    break;
                case "B2":
                    turnBack(2);
                    break;
                case "Bw":
                    turnBack(1);
                    turnSliceFB(lastIndex - 1, 3);
                    break;
                case "Bw'":
                    turnBack(3);
                    turnSliceFB(lastIndex - 1, 1);
                    break;
                case "Bw2":
                    turnBack(2);
                    turnSliceFB(lastIndex - 1, 2);
                    break;

                case "L":
                    turnLeft(1);
                    break;
                case "L'":
                    turnLeft(3);
                    break;
                case "L2":
                    turnLeft(2);
                    break;
                case "Lw":
                    turnLeft(1);
                    turnSliceLR(1, 3);
                    break;
                case "Lw'":
                    turnLeft(3);
                    turnSliceLR(1, 1);
                    break;
                case "Lw2":
                    turnLeft(2);
                    turnSliceLR(1, 2);
                    break;

                case "R":
                    turnRight(1);
                    break;
                case "R'":
                    turnRight(3);
                    break;
                case "R2":
                    turnRight(2);
                    break;
                case "Rw":
                    turnRight(1);
                    turnSliceLR(lastIndex - 1, 1);
                    break;
                case "Rw'":
                    turnRight(3);
                    turnSliceLR(lastIndex - 1, 3);
                    break;
                case "Rw2":
                    turnRight(2);
                    turnSliceLR(lastIndex - 1, 2);
                    break;

                case "U":
                    turnUp(1);
                    break;
                case "U'":
                    turnUp(3);
                    break;
                case "U2":
                    turnUp(2);
                    break;
                case "Uw":
                    turnUp(1);
                    turnSliceUD(lastIndex - 1, 3);
                    break;
                case "Uw'":
                    turnUp(3);
                    turnSliceUD(lastIndex - 1, 1);
                    break;
                case "Uw2":
                    turnUp(2);
                    turnSliceUD(lastIndex - 1, 2);
                    break;

                case "D":
                    turnDown(1);
                    break;
                case "D'":
                    turnDown(3);
                    break;
                case "D2":
                    turnDown(2);
                    break;
                case "Dw":
                    turnDown(1);
                    turnSliceUD(1, 1);
                    break;
                case "Dw'":
                    turnDown(3);
                    turnSliceUD(1, 3);
                    break;
                case "Dw2":
                    turnDown(2);
                    turnSliceUD(1, 2);
                    break;
            }
        }
    }

    /**
     * Rotates the grid a quarter turn, clockwise as drawn, reading from a snapshot because each
     * cell takes its value from another cell that may already be overwritten. With order 3,
     * new[0][0] = old[0][2], new[0][2] = old[2][2] and new[2][0] = old[0][0].
     */
    public void rotateFace(PlateModel x)
    {
        PlateModel before = null;
        try
        {
            before = x.copy();
        } catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }

        for (int r = 0; r < order; r++)
        {
            for (int c = 0; c < order; c++)
            {
                x.stickers[r][c] = before.stickers[c][lastIndex - r];
            }
        }
    }

    /**
     * Shifts the ring around front one step: up's bottom row goes to right's left column, right's
     * left column goes to down's top row, down's top row goes to left's right column, and left's
     * right column goes to up's bottom row. Reversed indices keep each sticker in its place around
     * the ring. With order 3, i = 0 moves up[0][0] to right[2][0] and left[0][2] to up[0][0].
     */
    public void cycleFrontEdges()
    {
        CubeColor[] backUp = new CubeColor[order];

        for (int i = 0; i < order; i++)
        {
            // The four assignments each read a strip before it is overwritten, with backUp holding
            // left's value; reordering them would duplicate one strip and lose another, and the
            // same holds in every cycle and slice method below.
            backUp[i] = left.stickers[i][lastIndex];
            left.stickers[i][lastIndex] = down.stickers[lastIndex][lastIndex - i];
            down.stickers[lastIndex][lastIndex - i] = right.stickers[lastIndex - i][0];
            right.stickers[lastIndex - i][0] = up.stickers[0][i];
            up.stickers[0][i] = backUp[i];
        }
    }

    /**
     * The same four-strip shift for the ring around back: right's right column takes down's bottom
     * row, down's bottom row takes left's left column reversed, and left's left column takes up's
     * top row reversed.
     */
    public void cycleBackEdges()
    {
        CubeColor[] backUp = new CubeColor[order];

        for (int i = 0; i < order; i++)
        {
            backUp[i] = right.stickers[i][lastIndex];
            right.stickers[i][lastIndex] = down.stickers[0][i];
            down.stickers[0][i] = left.stickers[lastIndex - i][0];
            left.stickers[lastIndex - i][0] = up.stickers[lastIndex][lastIndex - i];
            up.stickers[lastIndex][lastIndex - i] = backUp[i];
        }
    }

    /**
     * Back's column 0 is read as row lastIndex - i because, following the ring over up and down,
     * back's rows run the other way from front's.
     */
    public void cycleRightEdges()
    {
        CubeColor[] backUp = new CubeColor[order];

        for (int i = 0; i < order; i++)
        {
            backUp[i] = front.stickers[i][lastIndex];
            front.stickers[i][lastIndex] = down.stickers[i][lastIndex];
            down.stickers[i][lastIndex] = back.stickers[lastIndex - i][0];
            back.stickers[lastIndex - i][0] = up.stickers[i][lastIndex];
            up.stickers[i][lastIndex] = backUp[i];
        }
    }

    /**
     * The ring around left: back's right column, down's and front's left columns and up's left
     * column, with rows indexed lastIndex - i throughout.
     */
    public void cycleLeftEdges()
    {
        CubeColor[] backUp = new CubeColor[order];

        for (int i = 0; i < order; i++)
        {
            backUp[i] = back.stickers[i][lastIndex];
            back.stickers[i][lastIndex] = down.stickers[lastIndex - i][0];
            down.stickers[lastIndex - i][0] = front.stickers[lastIndex - i][0];
            front.stickers[lastIndex - i][0] = up.stickers[lastIndex - i][0];
            up.stickers[lastIndex - i][0] = backUp[i];
        }
    }

    /**
     * The top rows of the four side faces shift together, each one taking the row of the face to
     * its right in the net; no reversal is needed because these faces share row orientation.
     */
    public void cycleUpEdges()
    {
        CubeColor[] backUp = new CubeColor[order];

        for (int i = 0; i < order; i++)
        {
            backUp[i] = front.stickers[lastIndex][i];
            front.stickers[lastIndex][i] = right.stickers[lastIndex][i];
            right.stickers[lastIndex][i] = back.stickers[lastIndex][i];
            back.stickers[lastIndex][i] = left.stickers[lastIndex][i];
            left.stickers[lastIndex][i] = backUp[i];
        }
    }

    /**
     * The bottom rows go the other way round from cycleUpEdges, each face taking the row of the
     * face to its left in the net, with back wrapping to left.
     */
    public void cycleDownEdges()
    {
        CubeColor[] backUp = new CubeColor[order];

        for (int i = 0; i < order; i++)
        {
            backUp[i] = front.stickers[0][i];
            front.stickers[0][i] = left.stickers[0][i];
            left.stickers[0][i] = back.stickers[0][i];
            back.stickers[0][i] = right.stickers[0][i];
            right.stickers[0][i] = backUp[i];
        }
    }

    /**
     * Index 0 is the left layer; one step moves like cycleRightEdges, so index lastIndex with turn
     * 1 touches exactly the strips R moves, with back using the mirrored column lastIndex - index.
     */
    public void turnSliceLR(int index, int turn)
    {
        for (int t = 0; t < turn; t++)
        {
            CubeColor[] backUp = new CubeColor[order];
            for (int i = 0; i < order; i++)
            {
                backUp[i] = front.stickers[i][index];
                front.stickers[i][index] = down.stickers[i][index];
                down.stickers[i][index] = back.stickers[lastIndex - i][lastIndex - index];
                back.stickers[lastIndex - i][lastIndex - index] = up.stickers[i][index];
                up.stickers[i][index] = backUp[i];
            }
        }
    }

    /**
     * Index 0 is the front layer; with index 0 it moves left column lastIndex, down row lastIndex,
     * right column 0 and up row 0, which are the strips cycleFrontEdges moves.
     */
    public void turnSliceFB(int index, int turn)
    {
        for (int t = 0; t < turn; t++)
        {
            CubeColor[] backUp = new CubeColor[order];
            for (int i = 0; i < order; i++)
            {
                backUp[i] = left.stickers[i][lastIndex - index];
                left.stickers[i][lastIndex - index] = down.stickers[lastIndex - index][lastIndex - i];
                down.stickers[lastIndex - index][lastIndex - i] = right.stickers[lastIndex - i][index];
                right.stickers[lastIndex - i][index] = up.stickers[index][i];
                up.stickers[index][i] = backUp[i];
            }
        }
    }

    /**
     * Rows count from down (0) to up (lastIndex); one step moves like cycleDownEdges, so a
     * U-direction slice passes turn 3.
     */
    public void turnSliceUD(int index, int turn)
    {
        for (int t = 0; t < turn; t++)
        {
            CubeColor[] backUp = new CubeColor[order];
            for (int i = 0; i < order; i++)
            {
                backUp[i] = front.stickers[index][i];
                front.stickers[index][i] = left.stickers[index][i];
                left.stickers[index][i] = back.stickers[index][i];
                back.stickers[index][i] = right.stickers[index][i];
                right.stickers[index][i] = backUp[i];
            }
        }
    }

    /**
     * Each pass rotates the face and shifts its edges together; a turn of zero or less does
     * nothing.
     */
    public void turnFront(int turn)
    {
        for (int i = 0; i < turn; i++)
        {
            rotateFace(front);
            cycleFrontEdges();
        }
    }

    public void turnBack(int turn)
    {
        for (int i = 0; i < turn; i++)
        {
            rotateFace(back);
            cycleBackEdges();
        }

    }

    public void turnRight(int turn)
    {
        for (int i = 0; i < turn; i++)
        {
            rotateFace(right);
            cycleRightEdges();
        }

    }

    public void turnLeft(int turn)
    {
        for (int i = 0; i < turn; i++)
        {
            rotateFace(left);
            cycleLeftEdges();
        }

    }

    public void turnUp(int turn)
    {
        for (int i = 0; i < turn; i++)
        {
            rotateFace(up);
            cycleUpEdges();
        }

    }

    /**
     * Counts above 3 simply repeat, so turn 5 ends the same as turn 1.
     */
    public void turnDown(int turn)
    {
        for (int i = 0; i < turn; i++)
        {
            rotateFace(down);
            cycleDownEdges();
        }
    }

}
