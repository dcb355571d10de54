/*
 * Defines a fixed table of named int constants and named int arrays, with no methods, so callers
 * read these static members directly and no call order applies. The int fields are compile-time
 * constants, which the Java compiler copies into every class that uses them, so a changed value
 * reaches only callers that are recompiled. Reading one of those constants does not initialize the
 * class, but the first read of an array field does, and that builds all the arrays once. Every
 * reader then shares the same array objects for the life of the class loader.
 */
package app.resources;

/**
 * Declared final with no constructor written, so Java supplies an implicit public no-argument one;
 * an instance would carry nothing, since every member here is static.
 */
public final class ResourceIds {
  /**
   * The bare capital names run from ID_A = 0 up to ID_Q = 16, one step per letter, for 17 values.
   * Later bare names restart at 0 (ID_U = 0 to ID_Z = 5, ID_n = 0 to ID_p = 2), so each of 0, 1
   * and 2 belongs to three bare names, and a stored value alone cannot tell which name produced
   * it.
   */
  public static final int ID_A = 0;
  /**
   * Names ending in 0 form several runs. The longest starts at ID_a0 = 6, climbs one per letter to
   * ID_z0 = 31 and carries on into the capitals with ID_A0 = 32 to ID_F0 = 37. ID_G0 then jumps to
   * 39, so 38 is held by no name in this group.
   */
  public static final int ID_A0 = 32;
  /**
   * ID_A1 = 2 has the same value as ID_S1. Among the names ending in 1, value 0 alone is shared by
   * seven: Q1, W1, Y1, n1, r1, t1 and y1.
   */
  public static final int ID_A1 = 2;
  /**
   * ID_A2 to ID_D2 hold 6 to 9 and follow on from ID_z2 = 4 with 5 skipped. Value 6 is also held
   * by ID_L2 and ID_e2, so three names in this group are interchangeable as plain ints.
   */
  public static final int ID_A2 = 6;
  /**
   * Continues the run that starts at ID_v4 = 0 and reaches ID_z4 = 4, so A4 = 5 through F4 = 10,
   * one per letter. G4 = 12 and H4 = 14 then skip 11 and 13. ID_F4 and ID_V4 are both 10, and
   * ID_H4 and ID_Z4 are both 14.
   */
  public static final int ID_A4 = 5;
  /**
   * In the group ending in 5, ID_a5 = 15 to ID_z5 = 40 run one per letter and continue as ID_A5 =
   * 41 to ID_N5 = 54. ID_X5 to ID_Z5 take 0 to 2, so the values 3 to 14 belong to no name in this
   * group. ID_A5 also equals ID_I0.
   */
  public static final int ID_A5 = 41;
  public static final int ID_B = 1;
  public static final int ID_B0 = 33;
  public static final int ID_B2 = 7;
  public static final int ID_B4 = 6;
  public static final int ID_B5 = 42;
  public static final int ID_C = 2;
  public static final int ID_C0 = 34;
  public static final int ID_C2 = 8;
  public static final int ID_C4 = 7;
  public static final int ID_C5 = 43;
  public static final int ID_D = 3;
  public static final int ID_D0 = 35;
  public static final int ID_D2 = 9;
  public static final int ID_D4 = 8;
  public static final int ID_D5 = 44;
  public static final int ID_E = 4;
  public static final int ID_E0 = 36;
  public static final int ID_E4 = 9;
  public static final int ID_E5 = 45;
  public static final int ID_F = 5;
  public static final int ID_F0 = 37;
  /**
   * ID_F2 = 0 through ID_O2 = 9 rise one per letter across ten names. This run overlaps the A2 to
   * D2 run, so ID_A2 = 6 and ID_L2 = 6 compare equal.
   */
  public static final int ID_F2 = 0;
  public static final int ID_F4 = 10;
  public static final int ID_F5 = 46;
  public static final int ID_G = 6;
  /**
   * The step from ID_F0 = 37 to 39 breaks the one-per-letter pattern. A maintainer adding a name
   * in this group cannot infer the next free value from the letter alone.
   */
  public static final int ID_G0 = 39;
  public static final int ID_G2 = 1;
  /**
   * ID_G3 and ID_M3 are both 0 and stand apart from the longer run of names ending in 3 that
   * begins at ID_P3.
   */
  public static final int ID_G3 = 0;
  public static final int ID_G4 = 12;
  public static final int ID_G5 = 47;
  public static final int ID_H = 7;
  public static final int ID_H0 = 40;
  public static final int ID_H2 = 2;
  public static final int ID_H4 = 14;
  public static final int ID_H5 = 48;
  public static final int ID_I = 8;
  public static final int ID_I0 = 41;
  public static final int ID_I2 = 3;
  public static final int ID_I5 = 49;
  public static final int ID_J = 9;
  public static final int ID_J2 = 4;
  /**
   * ID_J4 and ID_L4 are both 0, and ID_M4 = 1 continues from L4. A switch that used both J4 and L4
   * as case labels would not compile because of the duplicate label. The same holds for any two
   * equal constants here.
   */
  public static final int ID_J4 = 0;
  public static final int ID_J5 = 50;
  public static final int ID_K = 10;
  /**
   * ID_K0 = 0 to ID_Q0 = 6 is a short run of its own. ID_T0 and ID_U0 restart at 0 and 1, and
   * ID_W0 to ID_Y0 restart again at 0 to 2, so each value 0 to 6 in this group belongs to more
   * than one name.
   */
  public static final int ID_K0 = 0;
  public static final int ID_K2 = 5;
  public static final int ID_K5 = 51;
  public static final int ID_L = 11;
  public static final int ID_L0 = 1;
  public static final int ID_L2 = 6;
  public static final int ID_L4 = 0;
  public static final int ID_L5 = 52;
  public static final int ID_M = 12;
  public static final int ID_M0 = 2;
  public static final int ID_M2 = 7;
  public static final int ID_M3 = 0;
  public static final int ID_M4 = 1;
  public static final int ID_M5 = 53;
  public static final int ID_N = 13;
  public static final int ID_N0 = 3;
  public static final int ID_N2 = 8;
  public static final int ID_N4 = 2;
  public static final int ID_N5 = 54;
  public static final int ID_O = 14;
  public static final int ID_O0 = 4;
  public static final int ID_O2 = 9;
  public static final int ID_O4 = 3;
  /**
   * Jumps from ID_N5 = 54 to 57, leaving 55 and 56 unused in this group. From here the group rises
   * by one per letter to ID_V5 = 64, the largest constant in the class.
   */
  public static final int ID_O5 = 57;
  public static final int ID_P = 15;
  public static final int ID_P0 = 5;
  /**
   * ID_P3 = 0 to ID_Y3 = 9 rise one per letter through ten names. P3, G3 and M3 are therefore all
   * 0.
   */
  public static final int ID_P3 = 0;
  public static final int ID_P4 = 4;
  public static final int ID_P5 = 58;
  public static final int ID_Q = 16;
  public static final int ID_Q0 = 6;
  /**
   * ID_Q1 = 0 to ID_T1 = 3 is the longest run among the names ending in 1.
   */
  public static final int ID_Q1 = 0;
  public static final int ID_Q3 = 1;
  public static final int ID_Q4 = 5;
  public static final int ID_Q5 = 59;
  public static final int ID_R1 = 1;
  public static final int ID_R2 = 0;
  public static final int ID_R3 = 2;
  public static final int ID_R4 = 6;
  public static final int ID_R5 = 60;
  public static final int ID_S1 = 2;
  public static final int ID_S2 = 1;
  public static final int ID_S3 = 3;
  public static final int ID_S4 = 7;
  public static final int ID_S5 = 61;
  public static final int ID_T0 = 0;
  public static final int ID_T1 = 3;
  public static final int ID_T3 = 4;
  public static final int ID_T4 = 8;
  public static final int ID_T5 = 62;
  /**
   * Restarts the bare capital names at 0: ID_U = 0 up to ID_Z = 5. So ID_U equals ID_A, and ID_Z
   * equals ID_F.
   */
  public static final int ID_U = 0;
  public static final int ID_U0 = 1;
  public static final int ID_U3 = 5;
  public static final int ID_U4 = 9;
  public static final int ID_U5 = 63;
  public static final int ID_V = 1;
  public static final int ID_V2 = 0;
  public static final int ID_V3 = 6;
  public static final int ID_V4 = 10;
  public static final int ID_V5 = 64;
  public static final int ID_W = 2;
  public static final int ID_W0 = 0;
  public static final int ID_W1 = 0;
  public static final int ID_W2 = 1;
  public static final int ID_W3 = 7;
  public static final int ID_W4 = 11;
  public static final int ID_X = 3;
  public static final int ID_X0 = 1;
  public static final int ID_X3 = 8;
  public static final int ID_X4 = 12;
  /**
   * ID_X5 = 0, ID_Y5 = 1 and ID_Z5 = 2 form a run separate from the one that begins at ID_a5 = 15.
   */
  public static final int ID_X5 = 0;
  public static final int ID_Y = 4;
  public static final int ID_Y0 = 2;
  public static final int ID_Y1 = 0;
  /**
   * ID_Y2 = 0 and ID_Z2 = 1 start a run that continues into the lowercase names: ID_a2 = 2 up to
   * ID_o2 = 16, one per letter.
   */
  public static final int ID_Y2 = 0;
  public static final int ID_Y3 = 9;
  public static final int ID_Y4 = 13;
  public static final int ID_Y5 = 1;
  public static final int ID_Z = 5;
  public static final int ID_Z1 = 1;
  public static final int ID_Z2 = 1;
  public static final int ID_Z4 = 14;
  public static final int ID_Z5 = 2;
  /**
   * First lowercase name ending in 0. Counting on from 6, ID_z0 is 25 letters later and lands on
   * 31.
   */
  public static final int ID_a0 = 6;
  public static final int ID_a2 = 2;
  public static final int ID_a5 = 15;
  public static final int ID_b0 = 7;
  public static final int ID_b2 = 3;
  /**
   * ID_b3 to ID_d3, ID_f3 to ID_h3 and ID_k3 to ID_m3 each restart at 0 and run 0, 1, 2.
   */
  public static final int ID_b3 = 0;
  public static final int ID_b5 = 16;
  public static final int ID_c0 = 8;
  public static final int ID_c2 = 4;
  public static final int ID_c3 = 1;
  public static final int ID_c5 = 17;
  public static final int ID_d0 = 9;
  public static final int ID_d2 = 5;
  public static final int ID_d3 = 2;
  /**
   * ID_d4 = 0 to ID_k4 = 7 is a run of its own that overlaps ID_M4 = 1 to ID_T4 = 8 in value. For
   * example, ID_e4 and ID_M4 are both 1.
   */
  public static final int ID_d4 = 0;
  public static final int ID_d5 = 18;
  public static final int ID_e0 = 10;
  public static final int ID_e2 = 6;
  public static final int ID_e4 = 1;
  public static final int ID_e5 = 19;
  public static final int ID_f0 = 11;
  public static final int ID_f2 = 7;
  public static final int ID_f3 = 0;
  public static final int ID_f4 = 2;
  public static final int ID_f5 = 20;
  public static final int ID_g0 = 12;
  public static final int ID_g2 = 8;
  public static final int ID_g3 = 1;
  public static final int ID_g4 = 3;
  public static final int ID_g5 = 21;
  public static final int ID_h0 = 13;
  public static final int ID_h2 = 9;
  public static final int ID_h3 = 2;
  public static final int ID_h4 = 4;
  public static final int ID_h5 = 22;
  public static final int ID_i0 = 14;
  public static final int ID_i2 = 10;
  public static final int ID_i4 = 5;
  public static final int ID_i5 = 23;
  public static final int ID_j0 = 15;
  public static final int ID_j2 = 11;
  public static final int ID_j4 = 6;
  public static final int ID_j5 = 24;
  public static final int ID_k0 = 16;
  public static final int ID_k2 = 12;
  public static final int ID_k3 = 0;
  public static final int ID_k4 = 7;
  public static final int ID_k5 = 25;
  public static final int ID_l0 = 17;
  public static final int ID_l2 = 13;
  public static final int ID_l3 = 1;
  public static final int ID_l5 = 26;
  public static final int ID_m0 = 18;
  public static final int ID_m2 = 14;
  public static final int ID_m3 = 2;
  public static final int ID_m5 = 27;
  /**
   * Lowercase bare names restart at 0 again: ID_n = 0, ID_o = 1, ID_p = 2.
   */
  public static final int ID_n = 0;
  public static final int ID_n0 = 19;
  public static final int ID_n1 = 0;
  public static final int ID_n2 = 15;
  public static final int ID_n5 = 28;
  public static final int ID_o = 1;
  public static final int ID_o0 = 20;
  public static final int ID_o1 = 1;
  public static final int ID_o2 = 16;
  public static final int ID_o5 = 29;
  public static final int ID_p = 2;
  public static final int ID_p0 = 21;
  /**
   * ID_o2 = 16 is followed by 19 here, so 17 and 18 are not held by any name ending in 2. ID_q2 =
   * 20 then resumes the one-step pattern.
   */
  public static final int ID_p2 = 19;
  public static final int ID_p5 = 30;
  public static final int ID_q0 = 22;
  public static final int ID_q2 = 20;
  public static final int ID_q5 = 31;
  public static final int ID_r0 = 23;
  public static final int ID_r1 = 0;
  public static final int ID_r5 = 32;
  public static final int ID_s0 = 24;
  /**
   * ID_s2 to ID_u2 restart at 0 to 2. ID_w2 to ID_z2 then start at 1 and reach 4, and ID_A2 = 6
   * picks up after that.
   */
  public static final int ID_s2 = 0;
  public static final int ID_s5 = 33;
  public static final int ID_t0 = 25;
  public static final int ID_t1 = 0;
  public static final int ID_t2 = 1;
  public static final int ID_t5 = 34;
  public static final int ID_u0 = 26;
  public static final int ID_u1 = 1;
  public static final int ID_u2 = 2;
  public static final int ID_u5 = 35;
  public static final int ID_v0 = 27;
  /**
   * ID_v4 = 0 to ID_z4 = 4 lead straight into ID_A4 = 5, so this run crosses from lowercase to
   * capital names without a gap.
   */
  public static final int ID_v4 = 0;
  public static final int ID_v5 = 36;
  public static final int ID_w0 = 28;
  public static final int ID_w2 = 1;
  public static final int ID_w4 = 1;
  public static final int ID_w5 = 37;
  public static final int ID_x0 = 29;
  public static final int ID_x2 = 2;
  public static final int ID_x4 = 2;
  public static final int ID_x5 = 38;
  public static final int ID_y0 = 30;
  public static final int ID_y1 = 0;
  public static final int ID_y2 = 3;
  public static final int ID_y4 = 3;
  public static final int ID_y5 = 39;
  public static final int ID_z0 = 31;
  public static final int ID_z1 = 1;
  public static final int ID_z2 = 4;
  public static final int ID_z4 = 4;
  public static final int ID_z5 = 40;

  /**
   * Holds twenty-nine values in ascending order, as does every non-empty array in the class. Any
   * code that reads an element by position depends on that order. Inserting a value shifts every
   * later element, so a new value between the first two would move 2130903114 from index 1 to
   * index 2.
   */
  public static final int[] IDS_a = new int[] {
    2130903107,
    2130903114,
    2130903115,
    2130903289,
    2130903290,
    2130903291,
    2130903292,
    2130903293,
    2130903294,
    2130903332,
    2130903349,
    2130903350,
    2130903378,
    2130903470,
    2130903477,
    2130903483,
    2130903484,
    2130903488,
    2130903507,
    2130903526,
    2130903646,
    2130903738,
    2130903787,
    2130903795,
    2130903796,
    2130903899,
    2130903903,
    2130904008,
    2130904020
  };

  /**
   * A single-element array whose only valid index is 0; index 1 or higher throws
   * ArrayIndexOutOfBoundsException. The same value is also the first element of IDS_i1 and IDS_M1.
   */
  public static final int[] IDS_b = new int[] {
    16842931
  };

  /**
   * Its one value is also the first element of IDS_S. It appears as well in IDS_d1, IDS_e1,
   * IDS_g1, IDS_b6 and IDS_K4.
   */
  public static final int[] IDS_c = new int[] {
    16843071
  };

  /**
   * Has length 0: a loop over it runs no times, and any index, even 0, throws
   * ArrayIndexOutOfBoundsException. Java arrays cannot grow, so holding values needs a new
   * initializer here.
   */
  public static final int[] IDS_d = new int[] {
  };

  /**
   * Five of its six values also occur in IDS_a in the same relative order. Only 2130903248 is not
   * in IDS_a.
   */
  public static final int[] IDS_e = new int[] {
    2130903107,
    2130903114,
    2130903248,
    2130903470,
    2130903903,
    2130904020
  };

  public static final int[] IDS_f = new int[] {
    2130903400,
    2130903513
  };

  /**
   * The one value below 17 million comes first and the seven values above 2.13 billion follow.
   * Ascending order puts every smaller-band value ahead of the larger-band ones in each mixed
   * array of the class.
   */
  public static final int[] IDS_g = new int[] {
    16842994,
    2130903167,
    2130903168,
    2130903635,
    2130903636,
    2130903734,
    2130903852,
    2130903854
  };

  /**
   * Holds exactly the same six values as IDS_n4, but the two are separate array objects. IDS_h ==
   * IDS_n4 is false while Arrays.equals returns true, and a write into one is not seen through the
   * other.
   */
  public static final int[] IDS_h = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  /**
   * 16843161 sits at index 1 here, at index 0 in IDS_j and at index 0 in IDS_o4. Code that reads
   * it by position has to use the index that belongs to the specific array.
   */
  public static final int[] IDS_i = new int[] {
    16842960,
    16843161
  };

  public static final int[] IDS_j = new int[] {
    16843161,
    16843849,
    16843850,
    16843851
  };

  /**
   * 2130903378 also appears in IDS_a, IDS_x, IDS_l1, IDS_p1, IDS_X1, IDS_x3, IDS_z3 and IDS_c4, at
   * a different index in each.
   */
  public static final int[] IDS_k = new int[] {
    16842964,
    16843919,
    16844096,
    2130903378,
    2130903401,
    2130903625,
    2130903626,
    2130903891
  };

  /**
   * 2130903887 falls between the second and third values but is absent here; it is found in
   * IDS_P2.
   */
  public static final int[] IDS_l = new int[] {
    2130903885,
    2130903886,
    2130903888,
    2130903889
  };

  /**
   * Three consecutive values, 2130903621 to 2130903623.
   */
  public static final int[] IDS_m = new int[] {
    2130903621,
    2130903622,
    2130903623
  };

  public static final int[] IDS_q = new int[] {
    16843033,
    2130903876,
    2130904006,
    2130904007
  };

  /**
   * Ends in three consecutive values, 2130904002 to 2130904004, after one smaller-band value.
   */
  public static final int[] IDS_r = new int[] {
    16843074,
    2130904002,
    2130904003,
    2130904004
  };

  /**
   * 16842804 begins IDS_s, IDS_t, IDS_T, IDS_e3, IDS_W5 and IDS_b6. Being the smallest value in
   * each, it stays at index 0 in all six while their order is kept.
   */
  public static final int[] IDS_s = new int[] {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };

  /**
   * Twenty-two values. Its last four larger-band values, apart from 2130903551 and 2130903628
   * between them, are the same as the last four of IDS_u4.
   */
  public static final int[] IDS_t = new int[] {
    16842804,
    2130903101,
    2130903102,
    2130903103,
    2130903104,
    2130903105,
    2130903362,
    2130903363,
    2130903364,
    2130903365,
    2130903367,
    2130903368,
    2130903369,
    2130903370,
    2130903382,
    2130903428,
    2130903450,
    2130903459,
    2130903551,
    2130903628,
    2130903944,
    2130903978
  };

  /**
   * The largest array in the class at 127 values, so index 126 is the last valid one. Its first
   * two values are in the smaller band and the remaining 125 in the larger.
   */
  public static final int[] IDS_u = new int[] {
    16842839,
    16842926,
    2130903042,
    2130903043,
    2130903044,
    2130903045,
    2130903046,
    2130903047,
    2130903048,
    2130903049,
    2130903050,
    2130903051,
    2130903052,
    2130903053,
    2130903054,
    2130903056,
    2130903057,
    2130903058,
    2130903059,
    2130903060,
    2130903061,
    2130903062,
    2130903063,
    2130903064,
    2130903065,
    2130903066,
    2130903067,
    2130903068,
    2130903069,
    2130903070,
    2130903071,
    2130903072,
    2130903073,
    2130903074,
    2130903079,
    2130903081,
    2130903082,
    2130903083,
    2130903084,
    2130903100,
    2130903143,
    2130903160,
    2130903161,
    2130903162,
    2130903163,
    2130903164,
    2130903170,
    2130903171,
    2130903196,
    2130903205,
    2130903257,
    2130903258,
    2130903259,
    2130903260,
    2130903261,
    2130903262,
    2130903263,
    2130903270,
    2130903271,
    2130903278,
    2130903304,
    2130903346,
    2130903347,
    2130903348,
    2130903352,
    2130903357,
    2130903372,
    2130903373,
    2130903375,
    2130903376,
    2130903377,
    2130903483,
    2130903501,
    2130903631,
    2130903632,
    2130903633,
    2130903634,
    2130903637,
    2130903638,
    2130903639,
    2130903640,
    2130903641,
    2130903642,
    2130903643,
    2130903644,
    2130903645,
    2130903763,
    2130903764,
    2130903765,
    2130903786,
    2130903788,
    2130903803,
    2130903805,
    2130903806,
    2130903807,
    2130903830,
    2130903833,
    2130903834,
    2130903835,
    2130903864,
    2130903865,
    2130903911,
    2130903955,
    2130903957,
    2130903958,
    2130903959,
    2130903961,
    2130903962,
    2130903963,
    2130903964,
    2130903972,
    2130903973,
    2130904022,
    2130904023,
    2130904024,
    2130904025,
    2130904056,
    2130904070,
    2130904071,
    2130904072,
    2130904073,
    2130904074,
    2130904075,
    2130904076,
    2130904077,
    2130904078,
    2130904079
  };

  public static final int[] IDS_v = new int[] {
    2130903108,
    2130903118,
    2130903119,
    2130903121,
    2130903122,
    2130903123,
    2130903485,
    2130903486,
    2130903684,
    2130903744,
    2130904054,
    2130904055
  };

  public static final int[] IDS_w = new int[] {
    16843065,
    2130903475,
    2130903508,
    2130903695,
    2130903845,
    2130903847,
    2130904032,
    2130904035,
    2130904037
  };

  /**
   * Contains 2130903756, 2130903758 and 2130903759, three of the four values of IDS_E1, but not
   * 2130903762.
   */
  public static final int[] IDS_x = new int[] {
    2130903116,
    2130903378,
    2130903414,
    2130903415,
    2130903416,
    2130903417,
    2130903418,
    2130903478,
    2130903737,
    2130903756,
    2130903758,
    2130903759
  };

  public static final int[] IDS_y = new int[] {
    16843072,
    2130903521
  };

  /**
   * Eighteen values that include all four of IDS_E1 (2130903756, 758, 759 and 762), in the same
   * order.
   */
  public static final int[] IDS_z = new int[] {
    16843039,
    16843840,
    2130903116,
    2130903130,
    2130903131,
    2130903132,
    2130903133,
    2130903134,
    2130903136,
    2130903137,
    2130903138,
    2130903465,
    2130903756,
    2130903758,
    2130903759,
    2130903762,
    2130903839,
    2130903842
  };

  public static final int[] IDS_R = new int[] {
    2130903085
  };

  /**
   * Its large values 2130903295, 296, 298, 299 and 301 all appear in IDS_Z3, which also holds 297
   * and 300.
   */
  public static final int[] IDS_S = new int[] {
    16843071,
    16843072,
    2130903174,
    2130903175,
    2130903176,
    2130903178,
    2130903179,
    2130903180,
    2130903295,
    2130903296,
    2130903298,
    2130903299,
    2130903301
  };

  /**
   * Forty-two values, of which the first seven are in the smaller band. So index 7 is the first
   * larger-band value, 2130903199.
   */
  public static final int[] IDS_T = new int[] {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130903199,
    2130903200,
    2130903203,
    2130903204,
    2130903206,
    2130903207,
    2130903208,
    2130903210,
    2130903211,
    2130903212,
    2130903213,
    2130903214,
    2130903215,
    2130903216,
    2130903221,
    2130903222,
    2130903223,
    2130903225,
    2130903241,
    2130903242,
    2130903243,
    2130903244,
    2130903245,
    2130903246,
    2130903247,
    2130903392,
    2130903476,
    2130903489,
    2130903493,
    2130903818,
    2130903839,
    2130903842,
    2130903849,
    2130903974,
    2130903983
  };

  /**
   * Shares 2130903836 and 2130903856 with IDS_r2, at index 4 and 6 here but at 1 and 2 there.
   */
  public static final int[] IDS_J0 = new int[] {
    2130903198,
    2130903217,
    2130903218,
    2130903219,
    2130903836,
    2130903855,
    2130903856
  };

  public static final int[] IDS_R0 = new int[] {
    2130903509,
    2130903511,
    2130903512
  };

  public static final int[] IDS_S0 = new int[] {
    2130903237,
    2130903240
  };

  public static final int[] IDS_V0 = new int[] {
    2130903238,
    2130903674,
    2130903837
  };

  /**
   * Twenty-two values. 2130904008 is also in IDS_a and IDS_a6.
   */
  public static final int[] IDS_Z0 = new int[] {
    2130903252,
    2130903253,
    2130903254,
    2130903302,
    2130903403,
    2130903404,
    2130903405,
    2130903406,
    2130903407,
    2130903408,
    2130903409,
    2130903410,
    2130903413,
    2130903461,
    2130903687,
    2130903825,
    2130903827,
    2130903892,
    2130904008,
    2130904010,
    2130904011,
    2130904021
  };

  public static final int[] IDS_a1 = new int[] {
    2130903559,
    2130903560
  };

  public static final int[] IDS_b1 = new int[] {
    16843173,
    16843551,
    16844359,
    2130903086,
    2130903547
  };

  public static final int[] IDS_c1 = new int[] {
    16843015,
    2130903165,
    2130903172,
    2130903173
  };

  /**
   * Holds 123 values. Its run 2130903561 to 2130903606 is unbroken, 46 consecutive values, which
   * IDS_g1 and IDS_K1 do not fully share.
   */
  public static final int[] IDS_d1 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130903090,
    2130903091,
    2130903125,
    2130903126,
    2130903127,
    2130903192,
    2130903284,
    2130903285,
    2130903361,
    2130903430,
    2130903431,
    2130903432,
    2130903433,
    2130903434,
    2130903435,
    2130903436,
    2130903437,
    2130903438,
    2130903439,
    2130903440,
    2130903441,
    2130903442,
    2130903444,
    2130903445,
    2130903446,
    2130903447,
    2130903448,
    2130903561,
    2130903562,
    2130903563,
    2130903564,
    2130903565,
    2130903566,
    2130903567,
    2130903568,
    2130903569,
    2130903570,
    2130903571,
    2130903572,
    2130903573,
    2130903574,
    2130903575,
    2130903576,
    2130903577,
    2130903578,
    2130903579,
    2130903580,
    2130903581,
    2130903582,
    2130903583,
    2130903584,
    2130903585,
    2130903586,
    2130903587,
    2130903588,
    2130903589,
    2130903590,
    2130903591,
    2130903592,
    2130903593,
    2130903594,
    2130903595,
    2130903596,
    2130903597,
    2130903598,
    2130903599,
    2130903600,
    2130903601,
    2130903602,
    2130903603,
    2130903604,
    2130903605,
    2130903606,
    2130903608,
    2130903609,
    2130903610,
    2130903611,
    2130903612,
    2130903613,
    2130903614,
    2130903615,
    2130903616,
    2130903619,
    2130903624,
    2130903728,
    2130903729,
    2130903771,
    2130903778,
    2130903784,
    2130903797,
    2130903798,
    2130903799,
    2130904040,
    2130904042,
    2130904044,
    2130904061
  };

  /**
   * Holds 114 values and, like IDS_d1, keeps 2130903561 to 2130903606 unbroken. It differs by
   * values such as 16842965 to 16842969, which IDS_d1 lacks.
   */
  public static final int[] IDS_e1 = new int[] {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16842996,
    16842997,
    16842998,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843701,
    16843702,
    16843840,
    16844091,
    16844092,
    2130903125,
    2130903126,
    2130903127,
    2130903192,
    2130903229,
    2130903230,
    2130903231,
    2130903232,
    2130903233,
    2130903281,
    2130903284,
    2130903285,
    2130903430,
    2130903431,
    2130903432,
    2130903433,
    2130903434,
    2130903435,
    2130903436,
    2130903437,
    2130903438,
    2130903439,
    2130903440,
    2130903441,
    2130903442,
    2130903444,
    2130903445,
    2130903446,
    2130903447,
    2130903448,
    2130903553,
    2130903561,
    2130903562,
    2130903563,
    2130903564,
    2130903565,
    2130903566,
    2130903567,
    2130903568,
    2130903569,
    2130903570,
    2130903571,
    2130903572,
    2130903573,
    2130903574,
    2130903575,
    2130903576,
    2130903577,
    2130903578,
    2130903579,
    2130903580,
    2130903581,
    2130903582,
    2130903583,
    2130903584,
    2130903585,
    2130903586,
    2130903587,
    2130903588,
    2130903589,
    2130903590,
    2130903591,
    2130903592,
    2130903593,
    2130903594,
    2130903595,
    2130903596,
    2130903597,
    2130903598,
    2130903599,
    2130903600,
    2130903601,
    2130903602,
    2130903603,
    2130903604,
    2130903605,
    2130903606,
    2130903608,
    2130903609,
    2130903610,
    2130903611,
    2130903612,
    2130903613,
    2130903614,
    2130903615,
    2130903616,
    2130903619,
    2130903620,
    2130903624
  };

  public static final int[] IDS_f1 = new int[] {
    2130903287,
    2130903783
  };

  /**
   * Holds 121 values. Within the run starting at 2130903561 it skips 2130903579 and 2130903602, so
   * index positions past those points are not aligned with IDS_d1.
   */
  public static final int[] IDS_g1 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843189,
    16843190,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130903090,
    2130903091,
    2130903125,
    2130903126,
    2130903127,
    2130903192,
    2130903280,
    2130903284,
    2130903285,
    2130903345,
    2130903361,
    2130903430,
    2130903431,
    2130903432,
    2130903433,
    2130903434,
    2130903435,
    2130903436,
    2130903437,
    2130903438,
    2130903439,
    2130903440,
    2130903441,
    2130903442,
    2130903444,
    2130903445,
    2130903446,
    2130903447,
    2130903448,
    2130903561,
    2130903562,
    2130903563,
    2130903564,
    2130903565,
    2130903566,
    2130903567,
    2130903568,
    2130903569,
    2130903570,
    2130903571,
    2130903572,
    2130903573,
    2130903574,
    2130903575,
    2130903576,
    2130903577,
    2130903578,
    2130903580,
    2130903581,
    2130903582,
    2130903583,
    2130903584,
    2130903585,
    2130903586,
    2130903587,
    2130903588,
    2130903589,
    2130903590,
    2130903591,
    2130903592,
    2130903593,
    2130903594,
    2130903595,
    2130903596,
    2130903597,
    2130903598,
    2130903599,
    2130903600,
    2130903601,
    2130903603,
    2130903604,
    2130903605,
    2130903606,
    2130903608,
    2130903609,
    2130903610,
    2130903611,
    2130903612,
    2130903613,
    2130903614,
    2130903615,
    2130903616,
    2130903619,
    2130903624,
    2130903728,
    2130903729,
    2130903771,
    2130903778,
    2130903784,
    2130903799,
    2130904042,
    2130904044
  };

  public static final int[] IDS_h1 = new int[] {
    2130903546,
    2130903890
  };

  /**
   * Its larger values 2130903607, 2130903617 and 2130903618 are exactly the ones IDS_d1 skips
   * between 2130903606 and 2130903619.
   */
  public static final int[] IDS_i1 = new int[] {
    16842931,
    2130903556,
    2130903557,
    2130903558,
    2130903607,
    2130903617,
    2130903618
  };

  /**
   * 2130903332 is skipped inside the run 2130903326 to 2130903335; that value appears in IDS_a.
   */
  public static final int[] IDS_j1 = new int[] {
    2130903098,
    2130903326,
    2130903327,
    2130903328,
    2130903329,
    2130903330,
    2130903331,
    2130903333,
    2130903334,
    2130903335,
    2130903693
  };

  public static final int[] IDS_k1 = new int[] {
    2130903096,
    2130903097,
    2130903124,
    2130903256,
    2130903366,
    2130903464,
    2130903863,
    2130903990
  };

  public static final int[] IDS_l1 = new int[] {
    2130903251,
    2130903378,
    2130903411,
    2130903476,
    2130903849,
    2130903853
  };

  public static final int[] IDS_m1 = new int[] {
    2130903128,
    2130903129
  };

  public static final int[] IDS_p1 = new int[] {
    16842766,
    2130903116,
    2130903117,
    2130903142,
    2130903378,
    2130903392,
    2130903419,
    2130903420,
    2130903476,
    2130903487,
    2130903686,
    2130903793,
    2130903818,
    2130903839,
    2130903842,
    2130903849,
    2130904051
  };

  /**
   * Its single value equals the first element of IDS_m1, so IDS_q1 is a one-element prefix of
   * IDS_m1 held as a separate array.
   */
  public static final int[] IDS_q1 = new int[] {
    2130903128
  };

  public static final int[] IDS_s1 = new int[] {
    2130903537,
    2130903629
  };

  /**
   * Seven consecutive values, 2130903451 to 2130903457.
   */
  public static final int[] IDS_v1 = new int[] {
    2130903451,
    2130903452,
    2130903453,
    2130903454,
    2130903455,
    2130903456,
    2130903457
  };

  public static final int[] IDS_w1 = new int[] {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130903449,
    2130903458,
    2130903459,
    2130903460,
    2130904049
  };

  public static final int[] IDS_x1 = new int[] {
    16843017,
    16843264,
    2130903462
  };

  public static final int[] IDS_B1 = new int[] {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };

  public static final int[] IDS_C1 = new int[] {
    16843173,
    16844052
  };

  public static final int[] IDS_D1 = new int[] {
    2130903088,
    2130903139,
    2130903159,
    2130903303,
    2130903323,
    2130903502,
    2130903503,
    2130903504,
    2130903505,
    2130903754,
    2130903820,
    2130903821,
    2130903822,
    2130904063
  };

  public static final int[] IDS_E1 = new int[] {
    2130903756,
    2130903758,
    2130903759,
    2130903762
  };

  /**
   * Its values from index 1 to 11 (16843552 to 16843840) match the first eleven values of IDS_c6.
   */
  public static final int[] IDS_F1 = new int[] {
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130903325,
    2130903463,
    2130903728,
    2130903730,
    2130904040,
    2130904042,
    2130904044
  };

  /**
   * The first sixteen values match IDS_I1 exactly. It ends with 2130904065 to 2130904069 where
   * IDS_I1 ends with 2130904064 to 2130904068, so the same value sits at different indexes in the
   * two.
   */
  public static final int[] IDS_G1 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130903325,
    2130903463,
    2130903728,
    2130903730,
    2130904042,
    2130904044,
    2130904065,
    2130904066,
    2130904067,
    2130904068,
    2130904069
  };

  public static final int[] IDS_H1 = new int[] {
    2130903325,
    2130903361,
    2130903463,
    2130903544,
    2130903730,
    2130903771,
    2130903773,
    2130903774,
    2130903775,
    2130903776,
    2130903857,
    2130904042
  };

  public static final int[] IDS_I1 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130903325,
    2130903463,
    2130903728,
    2130903730,
    2130904042,
    2130904044,
    2130904064,
    2130904065,
    2130904066,
    2130904067,
    2130904068
  };

  public static final int[] IDS_J1 = new int[] {
    2130903463,
    2130903730,
    2130903731,
    2130903732,
    2130903746,
    2130903748,
    2130903749,
    2130904046,
    2130904047,
    2130904048,
    2130904058,
    2130904059,
    2130904060
  };

  /**
   * Holds 75 values. Its run from 2130903561 skips only 2130903595, so from that point its
   * positions sit one behind IDS_d1's.
   */
  public static final int[] IDS_K1 = new int[] {
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130903125,
    2130903126,
    2130903127,
    2130903192,
    2130903284,
    2130903285,
    2130903561,
    2130903562,
    2130903563,
    2130903564,
    2130903565,
    2130903566,
    2130903567,
    2130903568,
    2130903569,
    2130903570,
    2130903571,
    2130903572,
    2130903573,
    2130903574,
    2130903575,
    2130903576,
    2130903577,
    2130903578,
    2130903579,
    2130903580,
    2130903581,
    2130903582,
    2130903583,
    2130903584,
    2130903585,
    2130903586,
    2130903587,
    2130903588,
    2130903589,
    2130903590,
    2130903591,
    2130903592,
    2130903593,
    2130903594,
    2130903596,
    2130903597,
    2130903598,
    2130903599,
    2130903600,
    2130903601,
    2130903602,
    2130903603,
    2130903604,
    2130903605,
    2130903606,
    2130903608,
    2130903609,
    2130903610,
    2130903611,
    2130903612,
    2130903613,
    2130903614,
    2130903615,
    2130903616,
    2130903619,
    2130903624,
    2130903685,
    2130903689,
    2130903694,
    2130903698
  };

  public static final int[] IDS_L1 = new int[] {
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130903350,
    2130903355,
    2130903690,
    2130903848
  };

  public static final int[] IDS_M1 = new int[] {
    16842931,
    16842996,
    16842997,
    16843137
  };

  public static final int[] IDS_N1 = new int[] {
    2130903506,
    2130903510
  };

  public static final int[] IDS_O1 = new int[] {
    16843436,
    16843437
  };

  public static final int[] IDS_P1 = new int[] {
    2130903109,
    2130903110,
    2130903111,
    2130903112
  };

  public static final int[] IDS_U1 = new int[] {
    2130903649,
    2130903650,
    2130903651,
    2130903652,
    2130903653,
    2130903654
  };

  /**
   * Its one value also appears in IDS_N3, at index 2 there.
   */
  public static final int[] IDS_V1 = new int[] {
    16843296
  };

  /**
   * Twenty-one values. The run 16843191 to 16843194 is shared with IDS_E2, and 2130903311 is the
   * value IDS_O3 skips.
   */
  public static final int[] IDS_X1 = new int[] {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130903116,
    2130903117,
    2130903311,
    2130903378,
    2130903488,
    2130903490,
    2130903491,
    2130903492,
    2130903494,
    2130903495,
    2130903818,
    2130903839,
    2130903842,
    2130903893,
    2130903894
  };

  public static final int[] IDS_r2 = new int[] {
    2130903197,
    2130903836,
    2130903856
  };

  /**
   * 2130904082 is the largest value in the class and lies 16,579,565 below Integer.MAX_VALUE
   * (2,147,483,647). Int arithmetic that adds a larger amount to it wraps to a negative number.
   */
  public static final int[] IDS_v2 = new int[] {
    16843277,
    2130903336,
    2130903337,
    2130903338,
    2130903339,
    2130903743,
    2130903804,
    2130904080,
    2130904081,
    2130904082
  };

  public static final int[] IDS_E2 = new int[] {
    16843191,
    16843192,
    16843193,
    16843194,
    2130903519,
    2130903530,
    2130903531,
    2130903538,
    2130903539,
    2130903543
  };

  public static final int[] IDS_P2 = new int[] {
    16843237,
    2130903177,
    2130903199,
    2130903201,
    2130903202,
    2130903203,
    2130903818,
    2130903839,
    2130903842,
    2130903887,
    2130903893,
    2130903894
  };

  /**
   * Same two values as IDS_U2, yet a distinct object, so identity checks between the two fail. Its
   * last value is the only element of IDS_r4.
   */
  public static final int[] IDS_Q2 = new int[] {
    2130903172,
    2130904052
  };

  public static final int[] IDS_T2 = new int[] {
    2130903351,
    2130903353,
    2130903354,
    2130903356
  };

  public static final int[] IDS_U2 = new int[] {
    2130903172,
    2130904052
  };

  /**
   * Holds only 2130903839 and 2130903842, a pair that also appears together in IDS_z, IDS_T,
   * IDS_p1, IDS_X1, IDS_P2, IDS_z3, IDS_Z3 and IDS_K4.
   */
  public static final int[] IDS_X2 = new int[] {
    2130903839,
    2130903842
  };

  public static final int[] IDS_a3 = new int[] {
    16843958,
    16844159,
    2130903628
  };

  /**
   * Differs from IDS_a3 only at index 0 (16842804 instead of 16843958); indexes 1 and 2 hold the
   * same values in both.
   */
  public static final int[] IDS_e3 = new int[] {
    16842804,
    16844159,
    2130903628
  };

  public static final int[] IDS_i3 = new int[] {
    2130903239,
    2130903545
  };

  public static final int[] IDS_j3 = new int[] {
    2130903737,
    2130903900,
    2130904009
  };

  public static final int[] IDS_n3 = new int[] {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };

  /**
   * Twenty-three values. It contains five of IDS_n3's six values but not 16843232, where it holds
   * 16843233 instead.
   */
  public static final int[] IDS_o3 = new int[] {
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130903055,
    2130903075,
    2130903077,
    2130903087,
    2130903288,
    2130903494,
    2130903495,
    2130903745,
    2130903846,
    2130904027
  };

  public static final int[] IDS_p3 = new int[] {
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130903792,
    2130903895
  };

  /**
   * Six consecutive values, 2130903699 to 2130903704.
   */
  public static final int[] IDS_q3 = new int[] {
    2130903699,
    2130903700,
    2130903701,
    2130903702,
    2130903703,
    2130903704
  };

  public static final int[] IDS_r3 = new int[] {
    2130903090,
    2130903091,
    2130903361,
    2130903727,
    2130903729,
    2130903771,
    2130903797,
    2130903798,
    2130903799,
    2130904042
  };

  public static final int[] IDS_s3 = new int[] {
    2130903747,
    2130903750
  };

  public static final int[] IDS_t3 = new int[] {
    2130903094,
    2130903324,
    2130903553,
    2130903705,
    2130903728,
    2130903850
  };

  public static final int[] IDS_u3 = new int[] {
    2130903340,
    2130903554
  };

  public static final int[] IDS_v3 = new int[] {
    2130903941,
    2130903942,
    2130903943
  };

  public static final int[] IDS_w3 = new int[] {
    16843093,
    16843097,
    16843173,
    2130903648,
    2130903839
  };

  public static final int[] IDS_x3 = new int[] {
    2130903116,
    2130903378,
    2130903517,
    2130903518,
    2130903523,
    2130903524,
    2130903527,
    2130903528,
    2130903529,
    2130903541,
    2130903542,
    2130903543,
    2130903550,
    2130903691
  };

  public static final int[] IDS_y3 = new int[] {
    2130903469,
    2130903692
  };

  /**
   * Twenty-five values. It shares 2130903378, 518, 523, 524, 543 and 691 with IDS_x3, and its
   * 2130903469 is the first value of IDS_y3.
   */
  public static final int[] IDS_z3 = new int[] {
    16842964,
    16842973,
    16843039,
    2130903378,
    2130903469,
    2130903518,
    2130903520,
    2130903522,
    2130903523,
    2130903524,
    2130903525,
    2130903530,
    2130903531,
    2130903532,
    2130903533,
    2130903534,
    2130903535,
    2130903536,
    2130903540,
    2130903543,
    2130903691,
    2130903839,
    2130903842,
    2130903896,
    2130903897
  };

  public static final int[] IDS_A3 = new int[] {
    2130903236,
    2130903940
  };

  public static final int[] IDS_B3 = new int[] {
    2130903099,
    2130903358,
    2130903359,
    2130903360,
    2130903627,
    2130903681,
    2130903688,
    2130903733,
    2130903741,
    2130903752,
    2130903819,
    2130903871,
    2130903872,
    2130903873,
    2130903874,
    2130903875,
    2130904028,
    2130904029,
    2130904030
  };

  public static final int[] IDS_C3 = new int[] {
    16843126,
    16843465,
    2130903753
  };

  public static final int[] IDS_D3 = new int[] {
    2130903884
  };

  public static final int[] IDS_E3 = new int[] {
    16842972,
    16843551,
    2130903595,
    2130903728,
    2130904061
  };

  /**
   * Its one value is also the middle element of IDS_V0.
   */
  public static final int[] IDS_F3 = new int[] {
    2130903674
  };

  public static final int[] IDS_H3 = new int[] {
    2130903696,
    2130904053
  };

  public static final int[] IDS_I3 = new int[] {
    2130903755,
    2130903761
  };

  public static final int[] IDS_J3 = new int[] {
    16842948,
    16842987,
    16842993,
    2130903421,
    2130903422,
    2130903423,
    2130903424,
    2130903425,
    2130903555,
    2130903817,
    2130903862,
    2130903877
  };

  public static final int[] IDS_K3 = new int[] {
    2130903514
  };

  public static final int[] IDS_L3 = new int[] {
    2130903135
  };

  public static final int[] IDS_N3 = new int[] {
    16842970,
    16843039,
    16843296,
    16843364,
    2130903241,
    2130903279,
    2130903341,
    2130903466,
    2130903496,
    2130903552,
    2130903800,
    2130903801,
    2130903828,
    2130903829,
    2130903898,
    2130903907,
    2130904062
  };

  /**
   * Runs from 2130903306 to 2130903316 with 2130903311 missing, so ten values rather than eleven.
   */
  public static final int[] IDS_O3 = new int[] {
    2130903306,
    2130903307,
    2130903308,
    2130903309,
    2130903310,
    2130903312,
    2130903313,
    2130903314,
    2130903315,
    2130903316
  };

  public static final int[] IDS_Z3 = new int[] {
    2130903295,
    2130903296,
    2130903297,
    2130903298,
    2130903299,
    2130903300,
    2130903301,
    2130903839,
    2130903842,
    2130903893,
    2130903894
  };

  public static final int[] IDS_a4 = new int[] {
    16842766,
    16842788,
    16843078,
    16843486,
    16843487,
    2130903467,
    2130903468,
    2130903548,
    2130903549,
    2130903991,
    2130903992,
    2130903993,
    2130903994,
    2130903995,
    2130903999,
    2130904000,
    2130904001,
    2130904005,
    2130904032,
    2130904033,
    2130904034,
    2130904036
  };

  public static final int[] IDS_b4 = new int[] {
    2130903859,
    2130903860,
    2130903861
  };

  public static final int[] IDS_c4 = new int[] {
    16843039,
    2130903076,
    2130903092,
    2130903113,
    2130903116,
    2130903117,
    2130903378,
    2130903682
  };

  public static final int[] IDS_l4 = new int[] {
    16842930,
    16843126,
    16843131,
    16843362,
    2130903787
  };

  public static final int[] IDS_m4 = new int[] {
    16842960,
    2130903286
  };

  public static final int[] IDS_n4 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  public static final int[] IDS_o4 = new int[] {
    16843161
  };

  public static final int[] IDS_p4 = new int[] {
    2130903342
  };

  public static final int[] IDS_q4 = new int[] {
    16843044,
    16843045,
    16843074,
    2130903851,
    2130903870,
    2130903909,
    2130903910,
    2130903912,
    2130903996,
    2130903997,
    2130903998,
    2130904031,
    2130904038,
    2130904039
  };

  public static final int[] IDS_r4 = new int[] {
    2130904052
  };

  public static final int[] IDS_s4 = new int[] {
    16842754,
    16842994,
    16843087
  };

  /**
   * Twenty-six values: 2130903913 to 2130903935 without a break, then 2130903937 to 2130903939.
   * Index 23 therefore holds 2130903937, not 2130903936.
   */
  public static final int[] IDS_t4 = new int[] {
    2130903913,
    2130903914,
    2130903915,
    2130903916,
    2130903917,
    2130903918,
    2130903919,
    2130903920,
    2130903921,
    2130903922,
    2130903923,
    2130903924,
    2130903925,
    2130903926,
    2130903927,
    2130903928,
    2130903929,
    2130903930,
    2130903931,
    2130903932,
    2130903933,
    2130903934,
    2130903935,
    2130903937,
    2130903938,
    2130903939
  };

  public static final int[] IDS_u4 = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130903450,
    2130903459,
    2130903944,
    2130903978
  };

  public static final int[] IDS_I4 = new int[] {
    2130903976
  };

  /**
   * Sixty-five values, so valid indexes are 0 to 64. The first five values are in the smaller
   * band.
   */
  public static final int[] IDS_K4 = new int[] {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    2130903148,
    2130903149,
    2130903150,
    2130903151,
    2130903152,
    2130903153,
    2130903154,
    2130903155,
    2130903156,
    2130903157,
    2130903158,
    2130903317,
    2130903318,
    2130903319,
    2130903320,
    2130903321,
    2130903322,
    2130903384,
    2130903385,
    2130903386,
    2130903387,
    2130903388,
    2130903389,
    2130903393,
    2130903394,
    2130903395,
    2130903396,
    2130903397,
    2130903398,
    2130903399,
    2130903402,
    2130903471,
    2130903472,
    2130903473,
    2130903474,
    2130903479,
    2130903480,
    2130903481,
    2130903482,
    2130903766,
    2130903767,
    2130903768,
    2130903769,
    2130903770,
    2130903780,
    2130903781,
    2130903782,
    2130903789,
    2130903790,
    2130903791,
    2130903839,
    2130903842,
    2130903879,
    2130903880,
    2130903881,
    2130903882,
    2130903883,
    2130903904,
    2130903905,
    2130903906
  };

  public static final int[] IDS_W5 = new int[] {
    16842804,
    2130903390,
    2130903391
  };

  /**
   * Thirty values. It shares 2130903289 to 2130903294, 2130903646, 2130903787, 2130903899 and
   * 2130904008 with IDS_a.
   */
  public static final int[] IDS_a6 = new int[] {
    16842927,
    16843072,
    2130903166,
    2130903249,
    2130903250,
    2130903289,
    2130903290,
    2130903291,
    2130903292,
    2130903293,
    2130903294,
    2130903646,
    2130903647,
    2130903683,
    2130903691,
    2130903735,
    2130903736,
    2130903787,
    2130903899,
    2130903901,
    2130903902,
    2130904008,
    2130904012,
    2130904013,
    2130904014,
    2130904015,
    2130904016,
    2130904017,
    2130904018,
    2130904019
  };

  public static final int[] IDS_b6 = new int[] {
    16842804,
    16842904,
    16842965,
    16842998,
    16843071,
    16843072,
    16843087,
    2130903116
  };

  public static final int[] IDS_c6 = new int[] {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130904040
  };

  public static final int[] IDS_d6 = new int[] {
    16842960,
    2130903106,
    2130903282,
    2130903283,
    2130903374,
    2130903554,
    2130903725,
    2130903771,
    2130903878,
    2130904041,
    2130904043
  };

  public static final int[] IDS_e6 = new int[] {
    2130903286,
    2130903813,
    2130903814,
    2130903815,
    2130903816
  };

  public static final int[] IDS_f6 = new int[] {
    16842752,
    16842970,
    2130903757,
    2130903760,
    2130903988
  };

  public static final int[] IDS_g6 = new int[] {
    16842964,
    2130903116,
    2130903117
  };

  /**
   * Its one value is also the first element of IDS_d1, IDS_e1, IDS_g1, IDS_K1 and IDS_J3.
   */
  public static final int[] IDS_h6 = new int[] {
    16842948
  };

  /**
   * Three values. 16842960 also starts IDS_m4 and IDS_i, and 16842994 is the first element of
   * IDS_g.
   */
  public static final int[] IDS_i6 = new int[] {
    16842960,
    16842994,
    16842995
  };
}
