/*
 * A fixed HashMap built in the constructor that maps each of CounterActivity.TYPE_NAMES[0] through
 * [6] to one hard-coded move sequence. Values are returned exactly as written, with nothing here
 * checking them. If two type names were equal, the later put would overwrite the earlier entry.
 */
package com.melratro.mofang.activity;

import java.util.HashMap;

final class ScrambleTypeMap extends HashMap<String, String> {
    ScrambleTypeMap() {
        // Keys come from TYPE_NAMES by index, so reordering that array changes which sequence each
        // type name gets.
        put(CounterActivity.TYPE_NAMES[0], "R2 U' R2 U' R U2 R U' R' F R2");
        put(CounterActivity.TYPE_NAMES[1], "R2 F2 D L F' B R B U B R' F2 R2 F2 U' R2 D B2 U' L2");
        // Long sequences are split across source lines. Each join keeps exactly one space between
        // the pieces, so no two tokens run together.
        put(CounterActivity.TYPE_NAMES[2], "F L2 F2 D' B' R2 L' B2 D R L2 D R2 U' B2 U F2 D B2 D' L2 Uw2 Fw2 Uw2 F Rw2 L Uw2 L' U2 B L2" +
                " F2 B2 Uw F2 Uw D2 R Rw' Uw' U' R' Fw' Rw2 R D2");
        put(CounterActivity.TYPE_NAMES[3], "L2 R' B2 Lw' B Dw2 Lw Fw Bw' Dw D2 Rw Lw Fw2 Dw F' Bw R2 Lw2 Bw B Lw L2 F Uw2 R2 Bw L U Uw Bw D" +
                " Bw B2 L' Bw Rw' B2 Fw R' Dw2 Bw' F U2 Bw2 Dw2 R2 Bw' U D B' L2 Dw F U' B' Lw U Uw' F'");
        put(CounterActivity.TYPE_NAMES[4], "3Uw 3Rw2 Dw L Uw2 D' Dw Lw' 3Uw2 3Rw Bw' B2 F U2 3Uw' D' F2 Lw Dw' Bw' Dw2 Lw2 B F Bw 3Rw' Lw D' " +
                "U' Dw Uw2 R2 Dw L2 3Uw' Bw R Bw2 Dw Rw2 3Fw' B2 R2 F2 Bw2 L' Rw' Bw2 Lw2 B2 U' R' Lw U Rw B Uw' Lw' Bw' Fw2 Lw 3Rw 3Uw D' F B U2 D' 3Rw2 Uw2 3Rw2 L2 R'" +
                " B 3Uw' Fw' 3Fw' Dw2 U Bw2");
        put(CounterActivity.TYPE_NAMES[5], "Rw' Uw' 3Bw L2 F 3Fw' 3Bw 3Rw 3Uw Dw' R' Fw2 3Lw' Rw2 3Fw2 Fw2 Rw2 3Lw 3Uw' L R U' 3Dw 3Lw' Fw' " +
                "3Bw' F' 3Fw' R2 3Bw' R' U2 Uw' D 3Rw' D Lw D' 3Fw' Bw' Rw' 3Uw 3Dw2 Lw2 Fw" +
                " Dw Fw Uw 3Dw2 3Lw2 D Rw' Bw 3Dw B2 Fw U 3Lw2 U' F' Lw' L R2 Rw 3Uw U2 L2 F2 3Fw' L 3Bw2 Dw Lw' D2 Lw2 3Dw2 3Fw B' R2 F2 3Bw2 Uw 3Rw 3Lw 3Uw' 3Dw' Uw2 U' 3Bw2 3Fw2 3Lw2 3Bw' F' 3Lw 3Rw D U 3Uw' Rw' U'");
        // This entry uses a token style unlike the letter-and-suffix moves of indices 0 to 5.
        put(CounterActivity.TYPE_NAMES[6], "UR1- DR4+ DL0+ UL3+ U1- R1+ D2- L1+ ALL3- y2 U3- R1+ D4- L3+ ALL1+ DR DL UL");
    }

}
