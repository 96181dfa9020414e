/*
 * Holds lookup data only: int index constants and int arrays, all public static fields of an
 * abstract class that has no methods. A caller reads one array and one constant and combines them
 * as array[index]. Nothing here ties a given constant to a given array, so that pairing exists
 * only in the calling code, and no range check happens here. Every field is non-final: each gets
 * its value once, when the class is initialised, and any later assignment, or any write into an
 * array element, is seen by every reader.
 */
package app.resources;

/**
 * Arrays of attribute resource ids together with index constants into those arrays.
 */
public abstract class ResourceIds {
    /**
     * The index constants start here. Because none is final, none is a compile-time constant: none
     * can serve as a switch case label, and each use reads the field's current value at runtime.
     * Names sharing a suffix often rise by one in name order, e.g. VALUE_A is 6, VALUE_B 7,
     * VALUE_C 8, VALUE_D 9. The runs break and restart often, so look each value up by name rather
     * than working it out from a neighbour.
     */
    public static int VALUE_A = 6;
    /**
     * The 0-suffixed run starts at 4 here and climbs by one through VALUE_Z0 at 29. VALUE_a1 at 30
     * continues the count, so runs are not bounded by their suffix digit.
     */
    public static int VALUE_A0 = 4;
    public static int VALUE_A2 = 3;
    public static int VALUE_A3 = 9;
    public static int VALUE_A4 = 10;
    /**
     * VALUE_A6 is 14 while VALUE_C6 and VALUE_E6 are 0, so names with the same suffix are not one
     * ascending series. Compare values directly instead of assuming an order from the letters.
     */
    public static int VALUE_A6 = 14;
    /**
     * The 7-suffixed values from here run 48 to 71. Any index that high needs an array of at least
     * 72 elements. Most arrays below are far shorter, though IDS_s, IDS_y1 and IDS_z1 are long
     * enough.
     */
    public static int VALUE_A7 = 48;
    public static int VALUE_B = 7;
    public static int VALUE_B0 = 5;
    public static int VALUE_B2 = 4;
    public static int VALUE_B3 = 10;
    public static int VALUE_B4 = 11;
    public static int VALUE_B7 = 49;
    public static int VALUE_C = 8;
    public static int VALUE_C0 = 6;
    public static int VALUE_C2 = 5;
    public static int VALUE_C4 = 12;
    /**
     * VALUE_C6 and VALUE_E6 both hold 0. Equal values under different names are common in this
     * class, so a logged or stored index cannot be traced back to a single name by its value.
     */
    public static int VALUE_C6 = 0;
    public static int VALUE_C7 = 50;
    public static int VALUE_D = 9;
    public static int VALUE_D0 = 7;
    public static int VALUE_D2 = 6;
    public static int VALUE_D4 = 13;
    public static int VALUE_D7 = 51;
    public static int VALUE_E = 10;
    public static int VALUE_E0 = 8;
    public static int VALUE_E2 = 7;
    public static int VALUE_E6 = 0;
    public static int VALUE_E7 = 52;
    public static int VALUE_F = 11;
    public static int VALUE_F0 = 9;
    public static int VALUE_F2 = 8;
    /**
     * VALUE_F3 is 0 while VALUE_A3 and VALUE_B3 are 9 and 10. This suffix restarts from zero
     * partway through the letters.
     */
    public static int VALUE_F3 = 0;
    public static int VALUE_F6 = 1;
    public static int VALUE_F7 = 53;
    public static int VALUE_G0 = 10;
    public static int VALUE_G2 = 9;
    public static int VALUE_G3 = 1;
    public static int VALUE_G6 = 2;
    public static int VALUE_G7 = 54;
    /**
     * The unsuffixed uppercase names do not start at A: VALUE_R is 0, VALUE_S 1, VALUE_T 2, and
     * VALUE_H is 1 again. Several names can hold the same small index.
     */
    public static int VALUE_H = 1;
    public static int VALUE_H0 = 11;
    public static int VALUE_H2 = 10;
    public static int VALUE_H6 = 3;
    public static int VALUE_H7 = 55;
    public static int VALUE_I = 2;
    public static int VALUE_I0 = 12;
    public static int VALUE_I2 = 11;
    public static int VALUE_I3 = 0;
    public static int VALUE_I5 = 0;
    public static int VALUE_I6 = 4;
    public static int VALUE_I7 = 56;
    public static int VALUE_J = 3;
    public static int VALUE_J0 = 13;
    /**
     * VALUE_J1 is 0 and VALUE_K1 is 1, the first of several short runs that each begin again at
     * zero.
     */
    public static int VALUE_J1 = 0;
    public static int VALUE_J2 = 12;
    public static int VALUE_J3 = 1;
    public static int VALUE_J5 = 1;
    public static int VALUE_J6 = 5;
    public static int VALUE_J7 = 57;
    public static int VALUE_K = 4;
    public static int VALUE_K0 = 14;
    public static int VALUE_K1 = 1;
    public static int VALUE_K2 = 13;
    public static int VALUE_K5 = 2;
    public static int VALUE_K6 = 6;
    public static int VALUE_K7 = 58;
    public static int VALUE_L = 5;
    public static int VALUE_L0 = 15;
    public static int VALUE_L2 = 14;
    public static int VALUE_L6 = 7;
    public static int VALUE_L7 = 59;
    public static int VALUE_M = 6;
    public static int VALUE_M0 = 16;
    public static int VALUE_M2 = 15;
    public static int VALUE_M3 = 0;
    /**
     * VALUE_M3, VALUE_M4 and VALUE_M5 are all 0. Every name with this letter and a different
     * suffix is its own field with its own value.
     */
    public static int VALUE_M4 = 0;
    public static int VALUE_M5 = 0;
    public static int VALUE_M6 = 8;
    /**
     * VALUE_M7 jumps from VALUE_L7's 59 to 62. No field in this class holds 60 or 61, so this run
     * is not contiguous.
     */
    public static int VALUE_M7 = 62;
    public static int VALUE_N = 7;
    public static int VALUE_N0 = 17;
    public static int VALUE_N1 = 0;
    public static int VALUE_N2 = 16;
    public static int VALUE_N3 = 1;
    public static int VALUE_N5 = 1;
    public static int VALUE_N6 = 9;
    public static int VALUE_N7 = 63;
    public static int VALUE_O = 8;
    public static int VALUE_O0 = 18;
    /**
     * VALUE_O2 is 19 although VALUE_N2 is 16. No 2-suffixed uppercase name holds 17 or 18, so
     * stepping from one neighbour to the next does not give the next value.
     */
    public static int VALUE_O2 = 19;
    public static int VALUE_O3 = 2;
    public static int VALUE_O5 = 2;
    public static int VALUE_O6 = 10;
    public static int VALUE_O7 = 64;
    public static int VALUE_P0 = 19;
    public static int VALUE_P2 = 20;
    public static int VALUE_P5 = 3;
    public static int VALUE_P6 = 11;
    public static int VALUE_P7 = 65;
    public static int VALUE_Q0 = 20;
    public static int VALUE_Q2 = 21;
    public static int VALUE_Q3 = 0;
    public static int VALUE_Q5 = 4;
    public static int VALUE_Q6 = 12;
    public static int VALUE_Q7 = 66;
    /**
     * VALUE_R, VALUE_V and VALUE_u all hold 0. Java names are case-sensitive, so VALUE_V (0) and
     * VALUE_v (1) are separate fields with different values.
     */
    public static int VALUE_R = 0;
    public static int VALUE_R0 = 21;
    public static int VALUE_R3 = 1;
    public static int VALUE_R5 = 5;
    public static int VALUE_R6 = 13;
    public static int VALUE_R7 = 67;
    public static int VALUE_S = 1;
    public static int VALUE_S0 = 22;
    public static int VALUE_S1 = 0;
    /**
     * The 2-suffixed run restarts here: VALUE_S2 through VALUE_V2 hold 0 to 3, while VALUE_O2 to
     * VALUE_Q2 earlier hold 19 to 21.
     */
    public static int VALUE_S2 = 0;
    public static int VALUE_S3 = 2;
    public static int VALUE_S4 = 0;
    public static int VALUE_S5 = 6;
    public static int VALUE_S6 = 14;
    public static int VALUE_S7 = 68;
    public static int VALUE_T = 2;
    public static int VALUE_T0 = 23;
    public static int VALUE_T1 = 1;
    public static int VALUE_T2 = 1;
    public static int VALUE_T5 = 7;
    public static int VALUE_T6 = 15;
    public static int VALUE_T7 = 69;
    public static int VALUE_U0 = 24;
    public static int VALUE_U1 = 2;
    public static int VALUE_U2 = 2;
    public static int VALUE_U5 = 8;
    public static int VALUE_U6 = 16;
    public static int VALUE_U7 = 70;
    /**
     * VALUE_V is 0 and VALUE_W 1, yet VALUE_X is 2 and VALUE_Z 4, continuing the single-letter run
     * that began at VALUE_R.
     */
    public static int VALUE_V = 0;
    public static int VALUE_V0 = 25;
    public static int VALUE_V2 = 3;
    public static int VALUE_V3 = 0;
    public static int VALUE_V5 = 9;
    public static int VALUE_V6 = 17;
    public static int VALUE_V7 = 71;
    public static int VALUE_W = 1;
    public static int VALUE_W0 = 26;
    public static int VALUE_W3 = 1;
    public static int VALUE_W4 = 0;
    public static int VALUE_W5 = 10;
    public static int VALUE_W6 = 18;
    public static int VALUE_X = 2;
    public static int VALUE_X0 = 27;
    public static int VALUE_X2 = 1;
    public static int VALUE_X3 = 2;
    public static int VALUE_X4 = 1;
    public static int VALUE_X5 = 11;
    public static int VALUE_X6 = 19;
    /**
     * VALUE_X7 is 0 right after VALUE_V7's 71. The 7-suffixed values reset here, reach 2 at
     * VALUE_Z7, then jump to 22 at VALUE_a7.
     */
    public static int VALUE_X7 = 0;
    public static int VALUE_Y = 3;
    public static int VALUE_Y0 = 28;
    public static int VALUE_Y2 = 2;
    public static int VALUE_Y3 = 3;
    public static int VALUE_Y4 = 2;
    public static int VALUE_Y5 = 12;
    public static int VALUE_Y6 = 20;
    public static int VALUE_Y7 = 1;
    public static int VALUE_Z = 4;
    public static int VALUE_Z0 = 29;
    public static int VALUE_Z2 = 3;
    public static int VALUE_Z3 = 4;
    public static int VALUE_Z4 = 3;
    public static int VALUE_Z5 = 13;
    public static int VALUE_Z6 = 21;
    public static int VALUE_Z7 = 2;
    /**
     * Lowercase names from here are distinct fields from their uppercase look-alikes; for instance
     * VALUE_a0 is 5 while VALUE_A0 is 4.
     */
    public static int VALUE_a0 = 5;
    public static int VALUE_a1 = 30;
    public static int VALUE_a3 = 4;
    public static int VALUE_a5 = 4;
    public static int VALUE_a6 = 14;
    /**
     * VALUE_a7 is 22, one past VALUE_Z6's 21, and the lowercase 7-suffixed values then climb by
     * one to VALUE_z7 at 47.
     */
    public static int VALUE_a7 = 22;
    public static int VALUE_b0 = 6;
    public static int VALUE_b1 = 31;
    public static int VALUE_b3 = 6;
    public static int VALUE_b5 = 5;
    public static int VALUE_b6 = 15;
    public static int VALUE_b7 = 23;
    public static int VALUE_c0 = 7;
    public static int VALUE_c1 = 32;
    public static int VALUE_c3 = 7;
    public static int VALUE_c5 = 6;
    public static int VALUE_c6 = 16;
    public static int VALUE_c7 = 24;
    public static int VALUE_d0 = 8;
    public static int VALUE_d1 = 33;
    public static int VALUE_d3 = 8;
    public static int VALUE_d5 = 7;
    public static int VALUE_d6 = 17;
    public static int VALUE_d7 = 25;
    public static int VALUE_e0 = 9;
    public static int VALUE_e1 = 34;
    public static int VALUE_e3 = 9;
    public static int VALUE_e5 = 8;
    public static int VALUE_e6 = 18;
    public static int VALUE_e7 = 26;
    public static int VALUE_f0 = 10;
    public static int VALUE_f1 = 35;
    public static int VALUE_f5 = 9;
    public static int VALUE_f6 = 19;
    public static int VALUE_f7 = 27;
    public static int VALUE_g0 = 11;
    public static int VALUE_g1 = 36;
    public static int VALUE_g3 = 0;
    public static int VALUE_g6 = 20;
    public static int VALUE_g7 = 28;
    public static int VALUE_h0 = 12;
    public static int VALUE_h1 = 37;
    public static int VALUE_h3 = 1;
    public static int VALUE_h6 = 21;
    public static int VALUE_h7 = 29;
    public static int VALUE_i0 = 13;
    /**
     * VALUE_i1 is 39 after VALUE_h1's 37, so this run skips 38, a value that VALUE_q7 holds.
     */
    public static int VALUE_i1 = 39;
    public static int VALUE_i3 = 2;
    public static int VALUE_i5 = 2;
    public static int VALUE_i6 = 22;
    public static int VALUE_i7 = 30;
    public static int VALUE_j0 = 14;
    public static int VALUE_j1 = 40;
    public static int VALUE_j3 = 3;
    public static int VALUE_j5 = 3;
    public static int VALUE_j6 = 23;
    public static int VALUE_j7 = 31;
    public static int VALUE_k0 = 15;
    public static int VALUE_k1 = 41;
    /**
     * VALUE_k2, VALUE_k4, VALUE_q2, VALUE_x2 and others each restart a short run at 0. Identical
     * values across these runs point to different slots whenever the array differs.
     */
    public static int VALUE_k2 = 0;
    public static int VALUE_k3 = 4;
    public static int VALUE_k4 = 0;
    public static int VALUE_k5 = 4;
    public static int VALUE_k6 = 24;
    public static int VALUE_k7 = 32;
    public static int VALUE_l0 = 16;
    public static int VALUE_l2 = 1;
    public static int VALUE_l3 = 5;
    public static int VALUE_l4 = 1;
    public static int VALUE_l5 = 5;
    public static int VALUE_l6 = 25;
    public static int VALUE_l7 = 33;
    public static int VALUE_m0 = 17;
    public static int VALUE_m3 = 6;
    public static int VALUE_m4 = 2;
    public static int VALUE_m5 = 6;
    public static int VALUE_m6 = 26;
    public static int VALUE_m7 = 34;
    public static int VALUE_n0 = 18;
    public static int VALUE_n3 = 7;
    public static int VALUE_n4 = 3;
    public static int VALUE_n7 = 35;
    public static int VALUE_o0 = 19;
    public static int VALUE_o1 = 0;
    public static int VALUE_o3 = 8;
    public static int VALUE_o4 = 4;
    /**
     * VALUE_o6 is 0 while VALUE_n6 is absent and VALUE_m6 is 26. The lowercase 6-suffixed run
     * splits into two ranges, the second starting here.
     */
    public static int VALUE_o6 = 0;
    public static int VALUE_o7 = 36;
    public static int VALUE_p0 = 20;
    public static int VALUE_p1 = 1;
    public static int VALUE_p3 = 9;
    public static int VALUE_p6 = 1;
    public static int VALUE_p7 = 37;
    public static int VALUE_q0 = 21;
    public static int VALUE_q2 = 0;
    public static int VALUE_q4 = 0;
    public static int VALUE_q5 = 0;
    public static int VALUE_q6 = 2;
    public static int VALUE_q7 = 38;
    /**
     * VALUE_r0 is 23 after VALUE_q0's 21, so this run skips 22.
     */
    public static int VALUE_r0 = 23;
    public static int VALUE_r1 = 0;
    public static int VALUE_r2 = 1;
    public static int VALUE_r4 = 1;
    public static int VALUE_r5 = 1;
    public static int VALUE_r6 = 3;
    public static int VALUE_r7 = 39;
    public static int VALUE_s1 = 1;
    public static int VALUE_s2 = 2;
    public static int VALUE_s3 = 0;
    public static int VALUE_s4 = 2;
    public static int VALUE_s5 = 2;
    public static int VALUE_s6 = 4;
    public static int VALUE_s7 = 40;
    public static int VALUE_t1 = 2;
    public static int VALUE_t2 = 3;
    public static int VALUE_t3 = 1;
    public static int VALUE_t4 = 3;
    public static int VALUE_t5 = 3;
    public static int VALUE_t6 = 5;
    public static int VALUE_t7 = 41;
    /**
     * VALUE_u to VALUE_z hold 0 to 5 in order, and there is no VALUE_U.
     */
    public static int VALUE_u = 0;
    public static int VALUE_u2 = 4;
    public static int VALUE_u3 = 2;
    public static int VALUE_u4 = 4;
    public static int VALUE_u5 = 4;
    public static int VALUE_u6 = 6;
    public static int VALUE_u7 = 42;
    public static int VALUE_v = 1;
    public static int VALUE_v2 = 5;
    public static int VALUE_v3 = 3;
    public static int VALUE_v4 = 5;
    public static int VALUE_v5 = 5;
    public static int VALUE_v6 = 7;
    public static int VALUE_v7 = 43;
    public static int VALUE_w = 2;
    public static int VALUE_w3 = 4;
    public static int VALUE_w4 = 6;
    public static int VALUE_w5 = 6;
    public static int VALUE_w6 = 8;
    public static int VALUE_w7 = 44;
    public static int VALUE_x = 3;
    /**
     * VALUE_x0 starts at 0, but VALUE_z0 is 3, not 2, because this run skips 2 after VALUE_y0's 1.
     */
    public static int VALUE_x0 = 0;
    public static int VALUE_x2 = 0;
    public static int VALUE_x3 = 6;
    public static int VALUE_x4 = 7;
    public static int VALUE_x5 = 7;
    public static int VALUE_x6 = 9;
    public static int VALUE_x7 = 45;
    public static int VALUE_y = 4;
    public static int VALUE_y0 = 1;
    public static int VALUE_y2 = 1;
    public static int VALUE_y3 = 7;
    public static int VALUE_y4 = 8;
    public static int VALUE_y5 = 8;
    public static int VALUE_y6 = 10;
    public static int VALUE_y7 = 46;
    public static int VALUE_z = 5;
    public static int VALUE_z0 = 3;
    public static int VALUE_z2 = 2;
    public static int VALUE_z3 = 8;
    public static int VALUE_z4 = 9;
    public static int VALUE_z5 = 9;
    /**
     * VALUE_z6 is 12 after VALUE_y6's 10, skipping 11, and it is the last of the index constants.
     */
    public static int VALUE_z6 = 12;
    public static int VALUE_z7 = 47;
    /**
     * The arrays start here. Each is built once during class initialisation and handed out by
     * reference, so a write such as IDS_a[0] = x changes the element for every reader. IDS_a has
     * 29 elements, so valid indices are 0 to 28, and its values rise strictly as listed. IDS_a[12]
     * is 2130969117.
     */
    public static int[] IDS_a = new int[]{2130968672, 2130968679, 2130968680, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969040, 2130969078, 2130969079, 2130969117, 2130969267, 2130969275, 2130969283, 2130969284, 2130969291, 2130969321, 2130969356, 2130969505, 2130969695, 2130969772, 2130969804, 2130969805, 2130970031, 2130970035, 2130970185, 2130970199};
    /**
     * IDS_b has one element, so only index 0 is valid. Of the constants above, only those equal to
     * 0, such as VALUE_C6, are in range for it; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] IDS_b = new int[]{16842931};
    /**
     * IDS_c also has a single element, and that value appears again at index 11 of IDS_y1 and at
     * index 0 of IDS_u0.
     */
    public static int[] IDS_c = new int[]{16843071};
    /**
     * IDS_d is empty. Its length is 0, a loop over it runs no times, and any index into it,
     * including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static int[] IDS_d = new int[0];
    /**
     * IDS_e shares five of its six values with IDS_a, but at other positions. IDS_e[2] is
     * 2130968856, which IDS_a lacks, and 2130969267 is at index 3 here but index 13 in IDS_a. An
     * index valid for one array says nothing about the other.
     */
    public static int[] IDS_e = new int[]{2130968672, 2130968679, 2130968856, 2130969267, 2130970035, 2130970199};
    public static int[] IDS_f = new int[]{2130969162, 2130969327};
    /**
     * IDS_g's values rise as listed, from 16842994 to 2130969964, so Arrays.binarySearch on it
     * finds any listed value. For an unordered array that method's result is unspecified.
     */
    public static int[] IDS_g = new int[]{16842994, 2130968752, 2130968755, 2130969493, 2130969494, 2130969690, 2130969944, 2130969964};
    /**
     * IDS_h has six elements. IDS_C5 further down holds the same six values in the same order but
     * is a separate array object: IDS_h == IDS_C5 is false and Arrays.equals(IDS_h, IDS_C5) is
     * true.
     */
    public static int[] IDS_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 sits at index 1 here, at index 0 in IDS_j and as the only element of IDS_D5. The
     * same value can have a different index in each array.
     */
    public static int[] IDS_i = new int[]{16842960, 16843161};
    public static int[] IDS_j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static int[] IDS_k = new int[]{16842964, 16843919, 16844096, 2130969117, 2130969163, 2130969482, 2130969483, 2130969484, 2130970019};
    public static int[] IDS_l = new int[]{2130970010, 2130970011, 2130970015, 2130970016};
    public static int[] IDS_m = new int[]{2130969476, 2130969477, 2130969478};
    /**
     * IDS_n is a second empty array and a different object from IDS_d, so IDS_d == IDS_n is false
     * even though both have length 0.
     */
    public static int[] IDS_n = new int[0];
    public static int[] IDS_o = new int[]{16843033, 2130969998, 2130970182, 2130970183};
    public static int[] IDS_p = new int[]{16843074, 2130970175, 2130970176, 2130970177};
    /**
     * IDS_q and IDS_r both start with 16842804, as do IDS_w0, IDS_P3, IDS_T4, IDS_U4, IDS_W7 and
     * IDS_b8. Index 0 yields that value from any of them.
     */
    public static int[] IDS_q = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] IDS_r = new int[]{16842804, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130969095, 2130969096, 2130969097, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969121, 2130969199, 2130969237, 2130969247, 2130969391, 2130969486, 2130970091, 2130970147};
    /**
     * IDS_s is the longest array here, well over 100 elements, so it is one of the few that can
     * take the indices in the 40s to 70s. Each literal is below Integer.MAX_VALUE (2147483647), so
     * all of them fit an int without a long suffix.
     */
    public static int[] IDS_s = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968629, 2130968630, 2130968631, 2130968632, 2130968663, 2130968718, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968757, 2130968758, 2130968801, 2130968812, 2130968871, 2130968878, 2130968890, 2130968894, 2130968895, 2130968897, 2130968901, 2130968930, 2130968932, 2130968952, 2130969007, 2130969068, 2130969073, 2130969074, 2130969084, 2130969089, 2130969107, 2130969108, 2130969112, 2130969113, 2130969116, 2130969283, 2130969305, 2130969489, 2130969490, 2130969491, 2130969492, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969736, 2130969737, 2130969738, 2130969771, 2130969773, 2130969818, 2130969824, 2130969825, 2130969826, 2130969875, 2130969880, 2130969882, 2130969883, 2130969985, 2130969986, 2130970052, 2130970114, 2130970116, 2130970117, 2130970118, 2130970120, 2130970121, 2130970122, 2130970123, 2130970134, 2130970136, 2130970202, 2130970203, 2130970208, 2130970209, 2130970266, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970288, 2130970289, 2130970290, 2130970291};
    public static int[] IDS_t = new int[]{2130968673, 2130968685, 2130968687, 2130968689, 2130968693, 2130968694, 2130969285, 2130969286, 2130969613, 2130969709, 2130970264, 2130970265};
    public static int[] IDS_G = new int[]{16843065, 2130969272, 2130969322, 2130969633, 2130969927, 2130969930, 2130970222, 2130970225, 2130970230};
    public static int[] IDS_P = new int[]{2130968620, 2130968681, 2130969117, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969276, 2130969624, 2130969694, 2130969729, 2130969731, 2130969732, 2130969838};
    public static int[] IDS_Q = new int[]{16843072, 2130968981, 2130969346};
    /**
     * IDS_U has 24 elements. Its first three values, 16843039, 16843040 and 16843840, also open
     * IDS_h5, yet the two arrays differ from index 4 on.
     */
    public static int[] IDS_U = new int[]{16843039, 16843040, 16843840, 2130968681, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130969257, 2130969545, 2130969546, 2130969547, 2130969729, 2130969731, 2130969732, 2130969735, 2130969890, 2130969898, 2130969925};
    public static int[] IDS_s0 = new int[]{2130968640};
    public static int[] IDS_t0 = new int[]{2130969817, 2130969923};
    public static int[] IDS_u0 = new int[]{16843071, 16843072, 2130968773, 2130968774, 2130968775, 2130968777, 2130968778, 2130968779, 2130968998, 2130968999, 2130969001, 2130969002, 2130969004};
    public static int[] IDS_v0 = new int[]{16843016, 2130968798, 2130968799, 2130968800};
    /**
     * IDS_w0 mixes its first seven smaller values with a long run of larger ones, and its order
     * rises throughout. An index past 6 always lands in the larger range.
     */
    public static int[] IDS_w0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968804, 2130968805, 2130968809, 2130968810, 2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968828, 2130968829, 2130968830, 2130968832, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130969146, 2130969273, 2130969292, 2130969297, 2130969844, 2130969890, 2130969898, 2130969936, 2130970137, 2130970152};
    public static int[] IDS_l1 = new int[]{2130968803, 2130968824, 2130968825, 2130968826, 2130969884, 2130969965, 2130969967};
    public static int[] IDS_m1 = new int[]{2130969323, 2130969325, 2130969326};
    public static int[] IDS_n1 = new int[]{2130968845, 2130968848};
    public static int[] IDS_q1 = new int[]{2130968846, 2130969593, 2130969885};
    public static int[] IDS_u1 = new int[]{2130968862, 2130968863, 2130968864, 2130969005, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969181, 2130969249, 2130969618, 2130969864, 2130969866, 2130970020, 2130970185, 2130970187, 2130970188, 2130970195, 2130970198, 2130970201};
    public static int[] IDS_v1 = new int[]{2130969406, 2130969407};
    public static int[] IDS_w1 = new int[]{16843173, 16843551, 16844359, 2130968641, 2130969387};
    public static int[] IDS_x1 = new int[]{16843015, 2130968749, 2130968759, 2130968760};
    /**
     * IDS_y1, IDS_z1 and IDS_B1 share long stretches, but extra entries shift positions. 16843551
     * is at index 13 here and at index 15 in IDS_B1, because IDS_B1 inserts 16843189 and 16843190
     * after index 12.
     */
    public static int[] IDS_y1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968647, 2130968650, 2130968698, 2130968699, 2130968700, 2130968795, 2130968986, 2130968987, 2130969094, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969260, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969455, 2130969456, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969469, 2130969480, 2130969684, 2130969685, 2130969744, 2130969754, 2130969764, 2130969812, 2130969813, 2130969814, 2130970233, 2130970235, 2130970237, 2130970271};
    /**
     * IDS_z1 adds 16842965 to 16842969 after its first element, so even its second value differs
     * from IDS_y1's: IDS_z1[1] is 16842965 while IDS_y1[1] is 16842960.
     */
    public static int[] IDS_z1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968698, 2130968699, 2130968700, 2130968795, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968983, 2130968986, 2130968987, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969260, 2130969399, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969455, 2130969456, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969469, 2130969474, 2130969480};
    public static int[] IDS_A1 = new int[]{2130968990, 2130969760};
    /**
     * IDS_B1 matches IDS_y1 for indices 0 to 12 only. From index 13 on, values shared with IDS_y1
     * sit at least two places later here.
     */
    public static int[] IDS_B1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968647, 2130968650, 2130968698, 2130968699, 2130968700, 2130968795, 2130968982, 2130968986, 2130968987, 2130969066, 2130969094, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969260, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969450, 2130969451, 2130969452, 2130969453, 2130969455, 2130969456, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969469, 2130969480, 2130969684, 2130969685, 2130969744, 2130969754, 2130969764, 2130969814, 2130970235, 2130970237};
    public static int[] IDS_C1 = new int[]{2130969386, 2130970018};
    public static int[] IDS_D1 = new int[]{16842931, 2130969403, 2130969404, 2130969405, 2130969454, 2130969467, 2130969468};
    public static int[] IDS_E1 = new int[]{2130968661, 2130969033, 2130969034, 2130969035, 2130969037, 2130969038, 2130969039, 2130969041, 2130969042, 2130969043, 2130969629};
    public static int[] IDS_F1 = new int[]{2130968658, 2130968659, 2130968695, 2130968870, 2130969099, 2130969256, 2130969984, 2130970158};
    /**
     * IDS_G1 holds just 2130969117, which also sits at index 12 of IDS_a and appears in IDS_k,
     * IDS_P, IDS_H1 and IDS_L1. Only index 0 is valid here.
     */
    public static int[] IDS_G1 = new int[]{2130969117};
    public static int[] IDS_H1 = new int[]{2130968861, 2130969117, 2130969174, 2130969175, 2130969273, 2130969936, 2130969956};
    public static int[] IDS_I1 = new int[]{2130968701, 2130968702};
    public static int[] IDS_L1 = new int[]{16842766, 2130968681, 2130968682, 2130968717, 2130969117, 2130969146, 2130969189, 2130969190, 2130969273, 2130969287, 2130969616, 2130969788, 2130969844, 2130969890, 2130969898, 2130969936, 2130970256};
    /**
     * IDS_M1's single value equals IDS_I1[0]; IDS_I1 adds one more element after it.
     */
    public static int[] IDS_M1 = new int[]{2130968701};
    public static int[] IDS_O1 = new int[]{2130969368, 2130969487};
    public static int[] IDS_P1 = new int[]{2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245};
    public static int[] IDS_Q1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969236, 2130969246, 2130969247, 2130969248, 2130970242};
    public static int[] IDS_R1 = new int[]{16843017, 16843264, 2130969251};
    /**
     * IDS_V1 and IDS_W1 differ only in the middle element 16842960. Removing it moves 16842961
     * from index 2 here to index 1 in IDS_W1.
     */
    public static int[] IDS_V1 = new int[]{16842755, 16842960, 16842961};
    public static int[] IDS_W1 = new int[]{16842755, 16842961};
    public static int[] IDS_X1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] IDS_Y1 = new int[]{16843173, 16844052};
    public static int[] IDS_Z1 = new int[]{2130968643, 2130968714, 2130968741, 2130969006, 2130969029, 2130969308, 2130969309, 2130969311, 2130969313, 2130969727, 2130969858, 2130969859, 2130969861, 2130970273};
    public static int[] IDS_a2 = new int[]{2130969545, 2130969546, 2130969547, 2130969729, 2130969731, 2130969732, 2130969735};
    public static int[] IDS_b2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969032, 2130969255, 2130969684, 2130969686, 2130970233, 2130970235, 2130970237};
    /**
     * IDS_c2 and IDS_e2 each have 21 elements and agree on indices 0 to 15. From index 16 they
     * diverge: IDS_c2[16] is 2130970276 and IDS_e2[16] is 2130970275. The same index is in range
     * for both but gives different values.
     */
    public static int[] IDS_c2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969032, 2130969255, 2130969684, 2130969686, 2130970235, 2130970237, 2130970276, 2130970277, 2130970278, 2130970279, 2130970280};
    public static int[] IDS_d2 = new int[]{2130969032, 2130969094, 2130969255, 2130969384, 2130969686, 2130969744, 2130969748, 2130969749, 2130969750, 2130969751, 2130969968, 2130970235};
    public static int[] IDS_e2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969032, 2130969255, 2130969684, 2130969686, 2130970235, 2130970237, 2130970275, 2130970276, 2130970277, 2130970278, 2130970279};
    public static int[] IDS_f2 = new int[]{2130969255, 2130969686, 2130969687, 2130969688, 2130969712, 2130969714, 2130969715, 2130970239, 2130970240, 2130970241, 2130970268, 2130970269, 2130970270};
    /**
     * IDS_g2 has over 70 elements, yet it starts with a value shared with IDS_y1 and IDS_z1 and
     * then skips entries those arrays hold, so its indices do not line up with theirs.
     */
    public static int[] IDS_g2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968698, 2130968699, 2130968700, 2130968795, 2130968986, 2130968987, 2130969260, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969455, 2130969456, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969469, 2130969480, 2130969615, 2130969621, 2130969632, 2130969636};
    public static int[] IDS_h2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969079, 2130969087, 2130969622, 2130969934};
    public static int[] IDS_i2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] IDS_j2 = new int[]{2130969320, 2130969324};
    /**
     * IDS_m2 has two elements; valid indices are 0 and 1.
     */
    public static int[] IDS_m2 = new int[]{16843436, 16843437};
    public static int[] IDS_n2 = new int[]{2130968674, 2130968675, 2130968676, 2130968677};
    public static int[] IDS_o2 = new int[]{2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570};
    public static int[] IDS_p2 = new int[]{16843296, 16843916, 2130969960, 2130969961, 2130969962, 2130969963};
    public static int[] IDS_w2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968681, 2130968682, 2130969016, 2130969117, 2130969291, 2130969293, 2130969294, 2130969295, 2130969298, 2130969299, 2130969844, 2130969890, 2130969898, 2130970021, 2130970022, 2130970200};
    public static int[] IDS_R2 = new int[]{16842766, 2130968802, 2130969884, 2130969967};
    public static int[] IDS_W2 = new int[]{16843277, 2130969051, 2130969052, 2130969053, 2130969054, 2130969701, 2130969820, 2130970294, 2130970295, 2130970296};
    public static int[] IDS_f3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969344, 2130969361, 2130969362, 2130969369, 2130969370, 2130969378};
    public static int[] IDS_q3 = new int[]{16843237, 2130968776, 2130968804, 2130968806, 2130968807, 2130968808, 2130968809, 2130969844, 2130969890, 2130969898, 2130970012, 2130970021, 2130970022};
    public static int[] IDS_r3 = new int[]{16843015, 2130968749, 2130968751, 2130968753, 2130968754, 2130968759, 2130968794, 2130968811, 2130969151, 2130969158, 2130970258};
    public static int[] IDS_C3 = new int[]{2130970013, 2130970014};
    public static int[] IDS_D3 = new int[]{2130969080, 2130969085, 2130969086, 2130969088, 2130969392};
    public static int[] IDS_E3 = new int[]{2130968759, 2130970258};
    public static int[] IDS_H3 = new int[]{2130969890, 2130969898};
    public static int[] IDS_K3 = new int[]{2130970163, 2130970164, 2130970165, 2130970226, 2130970227, 2130970228};
    public static int[] IDS_L3 = new int[]{16843958, 16844159, 2130969486};
    public static int[] IDS_P3 = new int[]{16842804, 16844159, 2130969486};
    public static int[] IDS_T3 = new int[]{2130968847, 2130969385};
    public static int[] IDS_U3 = new int[]{2130969506, 2130969509, 2130969694, 2130970032, 2130970186};
    /**
     * IDS_a4's six values all appear in IDS_b4, but IDS_b4 has 16842754 first, so each shared
     * value sits at least one place later there.
     */
    public static int[] IDS_a4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] IDS_b4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968642, 2130968991, 2130969298, 2130969299, 2130969710, 2130969928, 2130970211};
    public static int[] IDS_c4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969787, 2130970024};
    public static int[] IDS_d4 = new int[]{2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642};
    public static int[] IDS_e4 = new int[]{2130968647, 2130968650, 2130969094, 2130969683, 2130969685, 2130969744, 2130969812, 2130969813, 2130969814, 2130970235};
    public static int[] IDS_f4 = new int[]{2130969713, 2130969716};
    public static int[] IDS_g4 = new int[]{2130968655, 2130969031, 2130969399, 2130969644, 2130969684, 2130969937};
    public static int[] IDS_h4 = new int[]{2130969055, 2130969400};
    public static int[] IDS_i4 = new int[]{2130970088, 2130970089, 2130970090};
    public static int[] IDS_j4 = new int[]{16843093, 16843097, 16843173, 2130969544, 2130969890};
    public static int[] IDS_p4 = new int[]{2130968681, 2130969117, 2130969341, 2130969342, 2130969349, 2130969350, 2130969357, 2130969358, 2130969360, 2130969376, 2130969377, 2130969378, 2130969390, 2130969623};
    public static int[] IDS_E4 = new int[]{2130969266, 2130969355, 2130969625, 2130969729, 2130969735};
    public static int[] IDS_F4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968721, 2130969085, 2130969086, 2130969105, 2130969117, 2130969266, 2130969342, 2130969345, 2130969348, 2130969349, 2130969350, 2130969354, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969375, 2130969378, 2130969380, 2130969623, 2130969890, 2130969898, 2130970026, 2130970027, 2130970028, 2130970029, 2130970214};
    public static int[] IDS_G4 = new int[]{2130968843, 2130970086};
    public static int[] IDS_H4 = new int[]{2130968662, 2130969090, 2130969091, 2130969092, 2130969485, 2130969610, 2130969620, 2130969689, 2130969699, 2130969718, 2130969857, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130970217, 2130970218, 2130970219};
    public static int[] IDS_I4 = new int[]{16843126, 16843465, 2130969726};
    /**
     * IDS_J4 has one element, so any index other than 0 throws.
     */
    public static int[] IDS_J4 = new int[]{2130970009};
    public static int[] IDS_K4 = new int[]{16842972, 16843551, 2130969442, 2130969684, 2130970271};
    /**
     * IDS_L4's only value, 2130969593, is also IDS_q1[1].
     */
    public static int[] IDS_L4 = new int[]{2130969593};
    public static int[] IDS_N4 = new int[]{2130969634, 2130970263};
    public static int[] IDS_O4 = new int[]{2130969728, 2130969734};
    public static int[] IDS_P4 = new int[]{16842948, 16842987, 16842993, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969401, 2130969842, 2130969983, 2130969999};
    public static int[] IDS_Q4 = new int[]{2130969330};
    public static int[] IDS_R4 = new int[]{2130968708};
    public static int[] IDS_T4 = new int[]{16842804, 16843087, 16843088, 2130969056, 2130969059, 2130969117, 2130969250, 2130969274, 2130969694, 2130970021, 2130970022, 2130970184};
    public static int[] IDS_U4 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968648, 2130968649, 2130968664, 2130968849, 2130968980, 2130969058, 2130969258, 2130969266, 2130969274, 2130969300, 2130969398, 2130969815, 2130969816, 2130969872, 2130969873, 2130969874, 2130970030, 2130970039, 2130970257, 2130970272};
    public static int[] IDS_V4 = new int[]{2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021};
    public static int[] IDS_g5 = new int[]{2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969890, 2130969898, 2130970021, 2130970022};
    public static int[] IDS_h5 = new int[]{16843039, 16843040, 16843840, 2130968681, 2130968703, 2130969010, 2130969890, 2130969898};
    public static int[] IDS_n5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969261, 2130969262, 2130969388, 2130969389, 2130969635, 2130970161, 2130970162, 2130970166, 2130970167, 2130970168, 2130970172, 2130970173, 2130970174, 2130970178, 2130970179, 2130970180, 2130970222, 2130970223, 2130970224, 2130970229};
    public static int[] IDS_o5 = new int[]{2130969976, 2130969978, 2130969979};
    public static int[] IDS_p5 = new int[]{16843039, 2130968613, 2130968651, 2130968678, 2130968681, 2130968682, 2130969117, 2130969611, 2130969890, 2130969898};
    public static int[] IDS_A5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969772};
    public static int[] IDS_B5 = new int[]{16842960, 2130968988};
    /**
     * The same six values in the same order as IDS_h, in a separate array; writing into one leaves
     * the other unchanged.
     */
    public static int[] IDS_C5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * IDS_D5's single value is also IDS_i[1] and IDS_j[0].
     */
    public static int[] IDS_D5 = new int[]{16843161};
    public static int[] IDS_E5 = new int[]{2130969060};
    public static int[] IDS_F5 = new int[]{16843044, 16843045, 16843074, 2130969943, 2130969992, 2130970048, 2130970049, 2130970053, 2130970169, 2130970170, 2130970171, 2130970221, 2130970231, 2130970232};
    /**
     * IDS_G5's single value, 2130970258, is also IDS_E3[1] and the last element of IDS_r3.
     */
    public static int[] IDS_G5 = new int[]{2130970258};
    public static int[] IDS_H5 = new int[]{16842754, 16842994, 16843087};
    /**
     * IDS_L5 has 27 values that mostly step by one from 2130970056, but 2130970078 and 2130970081
     * are missing. So value minus 2130970056 equals the index only through index 21: 2130970079 is
     * at index 22, not 23.
     */
    public static int[] IDS_L5 = new int[]{2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970079, 2130970080, 2130970082, 2130970083, 2130970084};
    public static int[] IDS_n6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969237, 2130969247, 2130970091, 2130970147};
    public static int[] IDS_B6 = new int[]{2130970142};
    /**
     * IDS_D6 is one of the longest arrays. Its opening values repeat ones found in IDS_L1, IDS_R2
     * and IDS_b8, yet their positions differ in each.
     */
    public static int[] IDS_D6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969164, 2130969268, 2130969269, 2130969270, 2130969271, 2130969279, 2130969280, 2130969281, 2130969282, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969757, 2130969758, 2130969759, 2130969784, 2130969785, 2130969786, 2130969890, 2130969898, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970036, 2130970037, 2130970038};
    public static int[] IDS_W7 = new int[]{16842804, 2130969144, 2130969145};
    /**
     * IDS_a8 holds several of IDS_a's values, such as the run from 2130968992 to 2130968997, but
     * starts with two smaller values and other extras, so those shared values sit at other indices
     * than in IDS_a.
     */
    public static int[] IDS_a8 = new int[]{16842927, 16843072, 2130968750, 2130968857, 2130968858, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969505, 2130969508, 2130969612, 2130969623, 2130969692, 2130969693, 2130969772, 2130970031, 2130970033, 2130970034, 2130970185, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193, 2130970194, 2130970196, 2130970197};
    public static int[] IDS_b8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968681};
    public static int[] IDS_c8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970233};
    public static int[] IDS_d8 = new int[]{16842960, 2130968670, 2130968984, 2130968985, 2130969110, 2130969400, 2130969681, 2130969744, 2130970000, 2130970234, 2130970236};
    public static int[] IDS_e8 = new int[]{2130968988, 2130969834, 2130969835, 2130969836, 2130969837};
    public static int[] IDS_f8 = new int[]{16842752, 16842970, 2130969730, 2130969733, 2130970157};
    public static int[] IDS_g8 = new int[]{16842964, 2130968681, 2130968682};
    /**
     * IDS_h8 has the single value 16842948, which is also the first element of IDS_y1, IDS_z1,
     * IDS_B1 and IDS_g2.
     */
    public static int[] IDS_h8 = new int[]{16842948};
    /**
     * IDS_i8 has three elements in rising order. Its first, 16842960, also appears in IDS_i,
     * IDS_V1, IDS_a4 and IDS_d8.
     */
    public static int[] IDS_i8 = new int[]{16842960, 16842994, 16842995};

    /**
     * The class is abstract, so this public no-argument constructor runs only through a subclass's
     * super() call. Every member is static and read through the class name, so no instance is
     * needed to use any of them.
     */
    public ResourceIds() {
    }
}
