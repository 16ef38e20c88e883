/**
 * Holds constant tables whose rows each have five shorts, and gathers all 37 of them into
 * tableList so a table can be chosen by position. The fifth value of a row is -1, -2, or another
 * number, often the first value of another row in the same table, which forms chains, loops and
 * self-links. The third value is 0 in most rows, with some rows holding larger numbers such as
 * 150, 200, 500, 800, 1000, 1500, 2000 or 10000. In many tables the row whose first value is 20
 * ends in -2.
 */
public interface FrameTable
{

    /**
     * Each non-negative fifth value here matches a first value in this table, as 2 to 3 or 128 to
     * 8, and row 121 points to itself. The fourth value is -1 except in rows 101 and 105, and only
     * rows 126 and 130 have a nonzero third value.
     */
    public static final short playerEntries[][] = {
        {
            0, 0, 0, -1, -1
        }, {
            1, 2, 0, -1, -1
        }, {
            2, 4, 0, -1, 3
        }, {
            3, 5, 0, -1, -1
        }, {
            101, 3, 0, 0, 0
        }, {
            105, 53, 0, 0, -1
        }, {
            106, 40, 0, -1, 3
        }, {
            102, 51, 0, -1, -1
        }, {
            104, 50, 0, -1, 102
        }, {
            103, 52, 0, -1, 0
        }, {
            107, 41, 0, -1, 108
        }, {
            108, 47, 0, -1, 0
        }, {
            110, 42, 0, -1, 111
        }, {
            111, 49, 0, -1, 3
        }, {
            113, 34, 0, -1, 114
        }, {
            114, 35, 0, -1, 0
        }, {
            115, 15, 0, -1, 116
        }, {
            116, 16, 0, -1, 119
        }, {
            117, 15, 0, -1, 118
        }, {
            118, 16, 0, -1, 134
        }, {
            119, 10, 0, -1, -1
        }, {
            120, 9, 0, -1, 119
        }, {
            121, 21, 0, -1, 121
        }, {
            122, 24, 0, -1, -1
        }, {
            123, 22, 0, -1, 122
        }, {
            124, 23, 0, -1, 119
        }, {
            131, 8, 0, -1, 0
        }, {
            5, 25, 0, -1, 0
        }, {
            125, 27, 0, -1, 119
        }, {
            126, 26, 1000, -1, 0
        }, {
            127, 65, 0, -1, 0
        }, {
            128, 68, 0, -1, 8
        }, {
            129, 67, 0, -1, 130
        }, {
            8, 69, 0, -1, 130
        }, {
            130, 70, 800, -1, 0
        }, {
            132, 28, 0, -1, -1
        }, {
            133, 29, 0, -1, -1
        }, {
            134, 10, 0, -1, -1
        }, {
            135, 9, 0, -1, 134
        }, {
            136, 66, 0, -1, -2
        }, {
            137, 0, 0, -1, -1
        }, {
            138, 71, 0, -1, -1
        }
    };
    /**
     * Rows 101 and 5 both end in 0, the first row's key; row 101 is the only one with 0 in the
     * fourth column.
     */
    public static final short menuEntries[][] = {
        {
            0, 54, 0, -1, -1
        }, {
            1, 55, 0, -1, -1
        }, {
            2, 57, 0, -1, -1
        }, {
            3, 59, 0, -1, -1
        }, {
            101, 58, 0, 0, 0
        }, {
            5, 56, 0, -1, 0
        }
    };
    /**
     * Rows chain down to 139 or 140: 150 leads through 146 and 151 to 139, and 152 through 145 and
     * 153 to 140. Rows 143 and 144 carry 150 in the third column, and 145 and 146 carry 500.
     */
    public static final short itemEntries[][] = {
        {
            0, 72, 0, -1, 139
        }, {
            139, 72, 0, -1, -1
        }, {
            140, 73, 0, -1, -1
        }, {
            142, 74, 0, -1, 140
        }, {
            141, 75, 0, -1, 139
        }, {
            145, 82, 500, -1, 153
        }, {
            152, 80, 0, -1, 145
        }, {
            146, 81, 500, -1, 151
        }, {
            150, 79, 0, -1, 146
        }, {
            153, 84, 0, -1, 140
        }, {
            151, 79, 0, -1, 139
        }, {
            143, 76, 150, -1, 139
        }, {
            144, 77, 150, -1, 140
        }, {
            147, 85, 0, -1, -1
        }, {
            148, 89, 0, -1, -1
        }, {
            149, 86, 0, -1, -1
        }
    };
    /**
     * The fourth column here holds 0, 100 or 200 rather than -1. Row 167 points to 165, and row
     * 166, with 1000 in the third column, points to 168.
     */
    public static final short stageEntries[][] = {
        {
            0, 2, 0, 0, -1
        }, {
            1, 2, 0, 100, -1
        }, {
            12, 2, 0, 100, -1
        }, {
            165, 1, 0, 200, -1
        }, {
            167, 0, 0, 0, 165
        }, {
            166, 3, 1000, 0, 168
        }, {
            168, 2, 0, 200, -1
        }, {
            5, 4, 0, 0, 1
        }, {
            20, 6, 0, 0, -2
        }
    };
    /**
     * Row 185 points to 186, which carries 2000 and points to 1; row 187 also points to 1.
     */
    public static final short dialogEntries[][] = {
        {
            0, 0, 0, 0, -1
        }, {
            1, 1, 0, -1, -1
        }, {
            12, 0, 0, 0, -1
        }, {
            185, 3, 0, 0, 186
        }, {
            186, 2, 2000, 0, 1
        }, {
            187, 2, 0, 0, 1
        }, {
            5, 6, 0, 0, 1
        }, {
            20, 6, 0, 0, -2
        }
    };
    /**
     * Rows 12 and 202 point to themselves, and 201 points to 200, which also points to itself.
     */
    public static final short bonusEntries[][] = {
        {
            12, 0, 0, -1, 12
        }, {
            202, 1, 0, -1, 202
        }, {
            1, 4, 0, -1, -1
        }, {
            20, 6, 2000, -1, -2
        }, {
            201, 3, 0, -1, 200
        }, {
            200, 2, 0, -1, 200
        }, {
            203, 5, 0, -1, 12
        }
    };
    /**
     * Row 4 points to itself and row 5 leads into it; row 206 points to 12.
     */
    public static final short hudEntries[][] = {
        {
            12, 9, 0, -1, -1
        }, {
            5, 13, 0, -1, 4
        }, {
            4, 3, 0, -1, 4
        }, {
            206, 2, 0, -1, 12
        }, {
            20, 10, 0, -1, -1
        }
    };
    /**
     * Four rows with no link, whose second values run 0, 1, 1, 2.
     */
    public static final short cardEntries[][] = {
        {
            171, 0, 0, 0, -1
        }, {
            172, 1, 0, 0, -1
        }, {
            173, 1, 0, 0, -1
        }, {
            174, 2, 0, 0, -1
        }
    };
    /**
     * A single row, keyed 20 and ending in -2.
     */
    public static final short tutorialEntries[][] = {
        {
            20, 5, 0, 0, -2
        }
    };
    /**
     * Row 1 points to 12; row 20 ends in -2.
     */
    public static final short shopEntries[][] = {
        {
            12, 7, 0, 0, -1
        }, {
            1, 8, 0, 0, 12
        }, {
            4, 8, 0, 0, -1
        }, {
            20, 14, 0, 0, -2
        }
    };
    /**
     * Row 1 points to 12, which carries 2000 and points to 0, whose fifth value is -1.
     */
    public static final short pauseEntries[][] = {
        {
            0, 11, 0, 0, -1
        }, {
            1, 12, 0, 0, 12
        }, {
            12, 11, 2000, 0, 0
        }
    };
    public static final short titleEntries[][] = {
        {
            1, 0, 0, 0, -1
        }, {
            5, 9, 0, 0, 0
        }, {
            212, 7, 0, 0, -1
        }, {
            213, 8, 0, 0, -1
        }
    };
    public static final short creditEntries[][] = {
        {
            0, 0, 0, 0, -1
        }, {
            5, 1, 0, 0, 0
        }
    };
    public static final short helpEntries[][] = {
        {
            1, 0, 0, 0, -1
        }, {
            5, 0, 200, 0, 0
        }, {
            2, 2, 0, 0, 0
        }
    };
    /**
     * Second values run 4, 3, 2, 1, 0, 5; row 230 points to 229, and the four rows from 238 on end
     * in -2.
     */
    public static final short optionEntries[][] = {
        {
            229, 4, 0, 0, -1
        }, {
            230, 3, 0, 0, 229
        }, {
            238, 2, 0, 0, -2
        }, {
            239, 1, 0, 0, -2
        }, {
            240, 0, 0, 0, -2
        }, {
            241, 5, 0, 0, -2
        }
    };
    /**
     * Seven unlinked rows whose second values run 0, 0, 1, 1, 2, 2, 2.
     */
    public static final short endEntries[][] = {
        {
            244, 0, 0, 0, -1
        }, {
            245, 0, 0, 0, -1
        }, {
            246, 1, 0, 0, -1
        }, {
            247, 1, 0, 0, -1
        }, {
            248, 2, 0, 0, -1
        }, {
            249, 2, 0, 0, -1
        }, {
            250, 2, 0, 0, -1
        }
    };
    /**
     * Row 5 leads through 4 to 1, and row 3 leads through 18 to 1.
     */
    public static final short scoreEntries[][] = {
        {
            1, 0, 0, -1, -1
        }, {
            5, 3, 0, -1, 4
        }, {
            4, 4, 0, -1, 1
        }, {
            18, 2, 0, -1, 1
        }, {
            3, 1, 0, -1, 18
        }
    };
    public static final short rankEntries[][] = {
        {
            1, 0, 0, 0, -1
        }, {
            5, 1, 0, -1, 1
        }
    };
    /**
     * Rows 4 and 253 lead to 12 (4 by way of 254); row 20 carries 2000 and ends in -2.
     */
    public static final short trophyEntries[][] = {
        {
            253, 3, 0, -1, 12
        }, {
            254, 2, 0, -1, 12
        }, {
            4, 1, 0, -1, 254
        }, {
            20, 0, 2000, -1, -2
        }, {
            12, 0, 0, -1, -1
        }
    };
    /**
     * Row 259 carries 1000 and points to 4, which points to 12; rows 257 and 258 also point to 12.
     */
    public static final short unlockEntries[][] = {
        {
            4, 1, 0, -1, 12
        }, {
            259, 6, 1000, -1, 4
        }, {
            12, 5, 0, -1, -1
        }, {
            1, 9, 0, -1, -1
        }, {
            257, 8, 0, -1, 12
        }, {
            258, 7, 0, -1, 12
        }
    };
    public static final short rewardEntries[][] = {
        {
            253, 2, 0, 0, -1
        }, {
            254, 1, 0, 0, 253
        }, {
            255, 0, 0, 0, -1
        }, {
            256, 0, 0, 0, -1
        }, {
            257, 0, 0, 0, -1
        }
    };
    /**
     * Row 260 points to 261, and rows 4 and 262 both point to 3.
     */
    public static final short mailEntries[][] = {
        {
            4, 2, 0, -1, 3
        }, {
            5, 12, 0, -1, -1
        }, {
            3, 3, 0, -1, -1
        }, {
            262, 0, 0, -1, 3
        }, {
            260, 4, 0, -1, 261
        }, {
            261, 11, 0, -1, -1
        }
    };
    public static final short friendEntries[][] = {
        {
            260, 0, 0, 0, -1
        }, {
            261, 1, 0, 0, 260
        }
    };
    /**
     * Row 265 points to 266; both 266 and row 18, which carries 200, end in 0.
     */
    public static final short menuEntries2[][] = {
        {
            1, 4, 0, -1, -1
        }, {
            18, 0, 200, -1, 0
        }, {
            265, 2, 0, -1, 266
        }, {
            266, 3, 0, -1, 0
        }
    };
    /**
     * Row 4 leads through 8 to 12, which points to itself; row 5 also points to 12.
     */
    public static final short chatEntries[][] = {
        {
            12, 0, 0, -1, 12
        }, {
            5, 2, 0, -1, 12
        }, {
            20, 4, 0, -1, -2
        }, {
            4, 3, 0, -1, 8
        }, {
            8, 5, 0, -1, 12
        }
    };
    /**
     * Keys 156 and 161 are also state numbers handled in BattleActor.update, and row 161's fifth
     * value, 162, is another of those states.
     */
    public static final short podEntries[][] = {
        {
            156, 0, 0, -1, -1
        }, {
            161, 1, 0, -1, 162
        }
    };
    public static final short inviteEntries[][] = {
        {
            282, 0, 0, -1, -1
        }, {
            283, 1, 0, -1, -1
        }
    };
    /**
     * Row 295 points to 294; every other row ends in -1.
     */
    public static final short questEntries[][] = {
        {
            290, 1, 0, -1, -1
        }, {
            291, 1, 0, -1, -1
        }, {
            292, 0, 0, -1, -1
        }, {
            293, 1, 0, -1, -1
        }, {
            294, 0, 0, -1, -1
        }, {
            295, 2, 0, -1, 294
        }, {
            296, 0, 0, -1, -1
        }
    };
    /**
     * Rows 224 and 225 carry 200 and point to 218 and 219; rows 220 and 221 point to the same two
     * rows.
     */
    public static final short eventEntries[][] = {
        {
            218, 9, 0, -1, -1
        }, {
            219, 8, 0, -1, -1
        }, {
            221, 2, 0, -1, 219
        }, {
            220, 0, 0, -1, 218
        }, {
            222, 11, 0, -1, -1
        }, {
            223, 10, 0, -1, -1
        }, {
            224, 5, 200, -1, 218
        }, {
            225, 4, 200, -1, 219
        }, {
            226, 12, 0, -1, -1
        }, {
            3, 13, 0, -1, -1
        }
    };
    /**
     * Row 4 points to 1.
     */
    public static final short battleEntries[][] = {
        {
            1, 0, 0, -1, -1
        }, {
            4, 1, 0, -1, 1
        }
    };
    /**
     * Rows 190, 4 and 191 chain to 0, and 193 and 2 lead into 190, so every linked row here
     * reaches row 0.
     */
    public static final short resultEntries[][] = {
        {
            0, 6, 0, -1, -1
        }, {
            190, 2, 0, -1, 4
        }, {
            4, 3, 0, -1, 191
        }, {
            191, 4, 0, -1, 0
        }, {
            193, 0, 0, -1, 2
        }, {
            2, 1, 0, -1, 190
        }, {
            192, 5, 0, -1, 0
        }
    };
    /**
     * Row 4 carries 1500; rows 5 and 4 both point to 0.
     */
    public static final short loadEntries[][] = {
        {
            0, 3, 0, -1, -1
        }, {
            5, 3, 0, -1, 0
        }, {
            4, 4, 1500, -1, 0
        }
    };
    /**
     * Row 20 carries 10000 and ends in -2.
     */
    public static final short soundEntries[][] = {
        {
            0, 0, 0, -1, -1
        }, {
            5, 1, 0, -1, 0
        }, {
            20, 0, 10000, -1, -2
        }
    };
    /**
     * Rows 4 and 197 point to 196, which points to 0.
     */
    public static final short colorEntries[][] = {
        {
            0, 0, 0, -1, -1
        }, {
            4, 3, 0, -1, 196
        }, {
            197, 3, 0, -1, 196
        }, {
            196, 5, 0, -1, 0
        }, {
            20, 6, 0, -1, -2
        }
    };
    /**
     * Rows 177, 178 and 179 chain to 0, and row 5 joins at 179. Row 181 carries 2000 and points to
     * 182, the only row in these tables with -1 in the third column.
     */
    public static final short layoutEntries[][] = {
        {
            0, 2, 0, -1, -1
        }, {
            177, 5, 0, -1, 178
        }, {
            178, 6, 0, -1, 179
        }, {
            179, 1, 0, -1, 0
        }, {
            5, 3, 0, -1, 179
        }, {
            180, 8, 0, -1, -1
        }, {
            181, 8, 2000, -1, 182
        }, {
            182, 7, -1, -1, -1
        }, {
            20, 4, 0, -1, -2
        }
    };
    /**
     * Zero rows, yet it still takes slot 35 in tableList, so cheatEntries stays at 36.
     */
    public static final short animEntries[][] = new short[0][];
    /**
     * Row 0 carries 1000 and points to 4, which points back to 0, forming a loop.
     */
    public static final short cheatEntries[][] = {
        {
            0, 4, 1000, -1, 4
        }, {
            4, 5, 0, -1, 0
        }
    };
    /**
     * The order differs from the declarations: playerEntries is 0, stageEntries 1, podEntries 24,
     * itemEntries 27 and cheatEntries 36. Each declared table appears exactly once.
     */
    public static final short tableList[][][] = {
        playerEntries, stageEntries, dialogEntries, bonusEntries, cardEntries, tutorialEntries, hudEntries, shopEntries, pauseEntries, titleEntries,
        creditEntries, helpEntries, optionEntries, scoreEntries, rankEntries, trophyEntries, unlockEntries, mailEntries, rewardEntries, endEntries,
        friendEntries, menuEntries, menuEntries2, chatEntries, podEntries, inviteEntries, questEntries, itemEntries, eventEntries, battleEntries, resultEntries,
        soundEntries, loadEntries, colorEntries, layoutEntries, animEntries, cheatEntries
    };

}
