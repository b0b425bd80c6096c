/*
 * Builds random move strings from the face and suffix tables. The static currentMode selects the
 * tables: 0, 1 or 2, with the default being 1. Any other value yields an empty string. Each move
 * is a random face that differs from the previous move's face, followed by a random suffix that
 * carries two trailing spaces as a separator.
 */
package com.melratro.mofang.scramble;

public class ScrambleGenerator {

    /**
     * This value selects case 1 below, which draws 25 moves from the 3X3 tables.
     */
    public static final int DEFAULT_SCRAMBLE_MODE = 1; // third order

    /**
     * Three entries, as many as the modes that generateScramble handles.
     */
    public static final String[] LEVEL_NAMES = {"二阶", "三阶", "四阶"};

    public static final String[] FACES_2X2 = {"F", "B", "L", "R", "U", "D"};
    public static final String[] SUFFIXES_2X2 = {"  ", "'  ", "2  "};

    /**
     * The LENGTH values are not final, so other code can change how many moves a mode produces.
     */
    public static int LENGTH_2X2 = 9;

    public static final String[] FACES_3X3 = {"F", "B", "L", "R", "U", "D"};
    public static final String[] SUFFIXES_3X3 = {"  ", "'  ", "2  "};

    public static int LENGTH_3X3 = 25;

    public static final String[] FACES_4X4 = {"F", "B", "L", "R", "U", "D"};
    public static final String[] WIDE_MARKS_4X4 = {"", "w"};
    public static final String[] SUFFIXES_4X4 = {"  ", "'  ", "2  "};

    public static int LENGTH_4X4 = 40;


    /**
     * Shared by every caller, so changing it affects all later generateScramble calls.
     */
    public static int currentMode = DEFAULT_SCRAMBLE_MODE;

    /**
     * GENERATE SCRAMBLE FUNCTION
     */
    public static String generateScramble() {
        // Stays empty when currentMode matches no case.
        String scramble = "";
        StringBuilder scrambleBuilder = new StringBuilder();

        // Scramble type is here
        switch (currentMode) {
            case 0: {
                int length = LENGTH_2X2;
                String[] faces = FACES_2X2;
                String[] suffixes = SUFFIXES_2X2;

                String preFace = "";
                // i grows only when a move is accepted, so exactly length moves are produced. If
                // the draws are F, F, R, the second F is rejected and the result is two moves.
                // Faces may still alternate, as in F B F.
                for (int i = 0; i < length; ) {
                    // Math.random() is below 1, so multiplying by 6 and truncating gives an index
                    // from 0 to 5.
                    String curFace = faces[(int) (Math.random() * faces.length)];
                    if (!curFace.equals(preFace)) {
                        preFace = curFace;
                        scrambleBuilder.append(curFace);
                        scrambleBuilder.append(suffixes[(int) (Math.random() * suffixes.length)]);
                        i++;
                    }
                }
                scramble = scrambleBuilder.toString();
                break;
            }
            case 1: {
                int length = LENGTH_3X3;
                String[] faces = FACES_3X3;
                String[] suffixes = SUFFIXES_3X3;

                String preFace = "";
                for (int i = 0; i < length; ) {
                    String curFace = faces[(int) (Math.random() * faces.length)];
                    if (!curFace.equals(preFace)) {
                        preFace = curFace;
                        scrambleBuilder.append(curFace);
                        scrambleBuilder.append(suffixes[(int) (Math.random() * suffixes.length)]);
                        i++;
                    }
                }
                scramble = scrambleBuilder.toString();
                break;
            }
            case 2: {
                int length = LENGTH_4X4;
                String[] faces = FACES_4X4;
                String[] wideNotations = WIDE_MARKS_4X4;
                String[] suffixes = SUFFIXES_4X4;

                String preFace = "";
                for (int i = 0; i < length; ) {
                    String curFace = faces[(int) (Math.random() * faces.length)];
                    if (!curFace.equals(preFace)) {
                        preFace = curFace;
                        scrambleBuilder.append(curFace);
                        // The wide mark goes between the face and the suffix, giving moves like
                        // "Rw'  " or "U2  ".
                        scrambleBuilder.append(wideNotations[(int) (Math.random() * wideNotations.length)]);
                        scrambleBuilder.append(suffixes[(int) (Math.random() * suffixes.length)]);
                        i++;
                    }
                }
                scramble = scrambleBuilder.toString();
                break;
            }
        }

        // The result keeps the last move's two trailing spaces, for example "F'  R2  U  ".
        return scramble;
    }

}
