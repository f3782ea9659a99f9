/*
 * Central table of integer constants for the game engine, read by other classes through static
 * access. Most members are literal-valued finals. A smaller set of blank finals and plain static
 * ints is filled in by the static initializer from DisplayConfig.compactLayout and from the
 * selected row of RechargeConfig.denominationTable, and many of these are chained so that each
 * value builds on the one before. Four private arrays are also assembled there, and two of them
 * are reused as rows of the public two-dimensional table CONST_N.
 */
package gameEngine;

/**
 * The class holds no instance state and declares no constructor, so only the compiler-supplied
 * public no-argument constructor exists; every member is reached statically.
 */
public class GameConstants
{
     /**
      * Every field initialized here with a literal is a compile-time constant: javac copies its
      * value into each class that reads it, so changing one means recompiling those readers, and
      * reading one does not trigger this class's static initializer. Fields assigned in the static
      * block are not constants and are read at run time.
      */
     public static final int CONST_a = 0;
     public static final int CONST_b = 1;
     public static final int CONST_c = 2;
     public static final int CONST_d = 3;
     /**
      * CONST_d and CONST_e share the value 3, so the run from CONST_a climbs 0 to 6 with one
      * repeat; two equal constants cannot both be case labels of a single switch.
      */
     public static final int CONST_e = 3;
     public static final int CONST_f = 4;
     public static final int CONST_g = 5;
     public static final int CONST_h = 6;
     /**
      * CONST_i breaks the run with 34, the same value CONST_iM holds further down.
      */
     public static final int CONST_i = 34;
     /**
      * From CONST_j to CONST_B the values run 7 to 25 without gaps. The rows of CONST_N and the
      * private arrays are built only from values in this run plus CONST_C, CONST_D, CONST_E,
      * CONST_F and CONST_L.
      */
     public static final int CONST_j = 7;
     public static final int CONST_k = 8;
     public static final int CONST_l = 9;
     public static final int CONST_m = 10;
     public static final int CONST_n = 11;
     public static final int CONST_o = 12;
     public static final int CONST_p = 13;
     public static final int CONST_q = 14;
     public static final int CONST_r = 15;
     public static final int CONST_s = 16;
     public static final int CONST_t = 17;
     public static final int CONST_u = 18;
     public static final int CONST_v = 19;
     public static final int CONST_w = 20;
     public static final int CONST_x = 21;
     public static final int CONST_y = 22;
     public static final int CONST_z = 23;
     public static final int CONST_A = 24;
     public static final int CONST_B = 25;
     /**
      * Two pairs of consecutive values, 100 and 101, then 150 and 151, sit apart from the small
      * run; CONST_N pairs 150 and 151 with 10 in its fourth row.
      */
     public static final int CONST_C = 100;
     public static final int CONST_D = 101;
     public static final int CONST_E = 150;
     public static final int CONST_F = 151;
     /**
      * The small run resumes at 26 after CONST_B and stops at 29; CONST_K then jumps to 33.
      */
     public static final int CONST_G = 26;
     public static final int CONST_H = 27;
     public static final int CONST_I = 28;
     public static final int CONST_J = 29;
     public static final int CONST_K = 33;
     /**
      * CONST_L, 114, is the only value in the eighth row of CONST_N.
      */
     public static final int CONST_L = 114;
     public static final int CONST_M = 115;
     /**
      * Assigned in the static block to nine rows of lengths 2, 3, 3, 3, 1, 1, 1, 1 and 3; because
      * the rows differ in length, code walking the table has to use each row's own length.
      */
     public static final int CONST_N[][];
     /**
      * CONST_O and CONST_P both hold 35.
      */
     public static final int CONST_O = 35;
     public static final int CONST_P = 35;
     public static final int CONST_Q = 36;
     public static final int CONST_R = 37;
     /**
      * Blank finals like this one get their value once in the static block and keep it for the
      * life of the class, even if DisplayConfig.compactLayout changes later.
      */
     public static final int CONST_S;
     public static final int CONST_T;
     /**
      * The four private arrays are visible only here. CONST_jm and CONST_jo become the first and
      * last rows of CONST_N, while CONST_jl and CONST_jn hold the same values plus one more at the
      * end, 20 and 101 respectively.
      */
     private static final int CONST_jl[];
     private static final int CONST_jm[];
     private static final int CONST_jn[];
     private static final int CONST_jo[];
     /**
      * Values 44 to 54, with CONST_aa and CONST_ab both 50, so every name after CONST_ab sits one
      * below its position in the run.
      */
     public static final int CONST_U = 44;
     public static final int CONST_V = 45;
     public static final int CONST_W = 46;
     public static final int CONST_X = 47;
     public static final int CONST_Y = 48;
     public static final int CONST_Z = 49;
     public static final int CONST_aa = 50;
     public static final int CONST_ab = 50;
     public static final int CONST_ac = 51;
     public static final int CONST_ad = 52;
     public static final int CONST_ae = 53;
     public static final int CONST_af = 54;
     /**
      * Values 60 to 64, followed by CONST_al = 4 and CONST_am = 30, which fall outside any run.
      */
     public static final int CONST_ag = 60;
     public static final int CONST_ah = 61;
     public static final int CONST_ai = 62;
     public static final int CONST_aj = 63;
     public static final int CONST_ak = 64;
     public static final int CONST_al = 4;
     public static final int CONST_am = 30;
     /**
      * Two more runs follow: 68 to 71, then 110 to 113, ending just below CONST_L at 114.
      */
     public static final int CONST_an = 68;
     public static final int CONST_ao = 69;
     public static final int CONST_ap = 70;
     public static final int CONST_aq = 71;
     public static final int CONST_ar = 110;
     public static final int CONST_as = 111;
     public static final int CONST_at = 112;
     public static final int CONST_au = 113;
     /**
      * From here on most values form short ascending runs that restart at 2 or 3, so a value such
      * as 2 or 4 belongs to dozens of names; an equal value does not show that two names are
      * related.
      */
     public static final int CONST_av = 2;
     public static final int CONST_aw = 3;
     public static final int CONST_ax = 4;
     public static final int CONST_ay = 2;
     public static final int CONST_az = 3;
     public static final int CONST_aA = 4;
     public static final int CONST_aB = 5;
     public static final int CONST_aC = 6;
     public static final int CONST_aD = 7;
     public static final int CONST_aE = 2;
     public static final int CONST_aF = 3;
     public static final int CONST_aG = 4;
     public static final int CONST_aH = 5;
     public static final int CONST_aI = 6;
     public static final int CONST_aJ = 7;
     public static final int CONST_aK = 8;
     public static final int CONST_aL = 9;
     public static final int CONST_aM = 10;
     public static final int CONST_aN = 11;
     public static final int CONST_aO = 6;
     public static final int CONST_aP = 2;
     public static final int CONST_aQ = 3;
     public static final int CONST_aR = 4;
     public static final int CONST_aS = 5;
     public static final int CONST_aT = 9;
     public static final int CONST_aU = 5;
     public static final int CONST_aV = 2;
     public static final int CONST_aW = 5;
     public static final int CONST_aX = 3;
     public static final int CONST_aY = 4;
     public static final int CONST_aZ = 10;
     public static final int CONST_ba = 12;
     public static final int CONST_bb = 10;
     public static final int CONST_bc = 2;
     public static final int CONST_bd = 3;
     public static final int CONST_be = 4;
     public static final int CONST_bf = 5;
     public static final int CONST_bg = 6;
     public static final int CONST_bh = 3;
     public static final int CONST_bi = 4;
     public static final int CONST_bj = 5;
     public static final int CONST_bk = 6;
     public static final int CONST_bl = 2;
     public static final int CONST_bm = 3;
     public static final int CONST_bn = 4;
     public static final int CONST_bo = 2;
     public static final int CONST_bp = 3;
     public static final int CONST_bq = 4;
     public static final int CONST_br = 2;
     public static final int CONST_bs = 3;
     public static final int CONST_bt = 4;
     public static final int CONST_bu = 5;
     public static final int CONST_bv = 6;
     /**
      * CONST_bw is 12, then CONST_bx to CONST_bA run 19 to 22.
      */
     public static final int CONST_bw = 12;
     public static final int CONST_bx = 19;
     public static final int CONST_by = 20;
     public static final int CONST_bz = 21;
     public static final int CONST_bA = 22;
     public static final int CONST_bB = 2;
     public static final int CONST_bC = 3;
     public static final int CONST_bD = 4;
     public static final int CONST_bE = 5;
     public static final int CONST_bF = 2;
     public static final int CONST_bG = 3;
     public static final int CONST_bH = 4;
     public static final int CONST_bI = 5;
     public static final int CONST_bJ = 3;
     public static final int CONST_bK = 4;
     public static final int CONST_bL = 5;
     public static final int CONST_bM = 2;
     public static final int CONST_bN = 2;
     public static final int CONST_bO = 3;
     public static final int CONST_bP = 4;
     public static final int CONST_bQ = 5;
     public static final int CONST_bR = 6;
     public static final int CONST_bS = 4;
     public static final int CONST_bT = 10;
     public static final int CONST_bU = 4;
     public static final int CONST_bV = 14;
     public static final int CONST_bW = 4;
     public static final int CONST_bX = 2;
     public static final int CONST_bY = 3;
     public static final int CONST_bZ = 4;
     public static final int CONST_ca = 5;
     public static final int CONST_cb = 6;
     public static final int CONST_cc = 3;
     public static final int CONST_cd = 2;
     public static final int CONST_ce = 2;
     public static final int CONST_cf = 4;
     public static final int CONST_cg = 10;
     public static final int CONST_ch = 11;
     public static final int CONST_ci = 2;
     public static final int CONST_cj = 2;
     public static final int CONST_ck = 4;
     public static final int CONST_cl = 10;
     public static final int CONST_cm = 11;
     public static final int CONST_cn = 2;
     public static final int CONST_co = 4;
     public static final int CONST_cp = 6;
     public static final int CONST_cq = 7;
     public static final int CONST_cr = 8;
     public static final int CONST_cs = 9;
     public static final int CONST_ct = 10;
     public static final int CONST_cu = 11;
     public static final int CONST_cv = 12;
     public static final int CONST_cw = 7;
     public static final int CONST_cx = 7;
     public static final int CONST_cy = 7;
     public static final int CONST_cz = 2;
     public static final int CONST_cA = 2;
     public static final int CONST_cB = 4;
     public static final int CONST_cC = 10;
     public static final int CONST_cD = 11;
     public static final int CONST_cE = 2;
     public static final int CONST_cF = 3;
     public static final int CONST_cG = 4;
     public static final int CONST_cH = 5;
     public static final int CONST_cI = 2;
     public static final int CONST_cJ = 4;
     public static final int CONST_cK = 6;
     public static final int CONST_cL = 4;
     public static final int CONST_cM = 10;
     public static final int CONST_cN = 11;
     public static final int CONST_cO = 2;
     public static final int CONST_cP = 4;
     public static final int CONST_cQ = 6;
     public static final int CONST_cR = 10;
     public static final int CONST_cS = 14;
     public static final int CONST_cT = 18;
     public static final int CONST_cU = 19;
     public static final int CONST_cV = 20;
     public static final int CONST_cW = 21;
     public static final int CONST_cX = 2;
     public static final int CONST_cY = 3;
     public static final int CONST_cZ = 4;
     public static final int CONST_da = 5;
     public static final int CONST_db = 6;
     public static final int CONST_dc = 7;
     public static final int CONST_dd = 8;
     public static final int CONST_de = 9;
     public static final int CONST_df = 2;
     /**
      * CONST_dg, CONST_dh and CONST_di are blank finals filled in the static block, each derived
      * from the one before it.
      */
     public static final int CONST_dg;
     public static final int CONST_dh;
     public static final int CONST_di;
     public static final int CONST_dj = 2;
     public static final int CONST_dk = 3;
     public static final int CONST_dl = 4;
     public static final int CONST_dm = 2;
     public static final int CONST_dn = 3;
     public static final int CONST_do = 4;
     public static final int CONST_dp = 5;
     public static final int CONST_dq = 9;
     public static final int CONST_dr = 3;
     public static final int CONST_ds = 12;
     public static final int CONST_dt = 2;
     public static final int CONST_du = 2;
     public static final int CONST_dv = 3;
     public static final int CONST_dw = 4;
     public static final int CONST_dx = 5;
     public static final int CONST_dy = 9;
     public static final int CONST_dz = 3;
     public static final int CONST_dA = 2;
     public static final int CONST_dB = 3;
     public static final int CONST_dC = 4;
     public static final int CONST_dD = 4;
     public static final int CONST_dE = 2;
     public static final int CONST_dF = 4;
     public static final int CONST_dG = 2;
     public static final int CONST_dH = 3;
     public static final int CONST_dI = 4;
     public static final int CONST_dJ = 5;
     public static final int CONST_dK = 6;
     public static final int CONST_dL = 2;
     public static final int CONST_dM = 3;
     public static final int CONST_dN = 4;
     public static final int CONST_dO = 5;
     public static final int CONST_dP = 6;
     public static final int CONST_dQ = 2;
     public static final int CONST_dR = 3;
     public static final int CONST_dS = 2;
     public static final int CONST_dT = 3;
     public static final int CONST_dU = 2;
     public static final int CONST_dV = 2;
     public static final int CONST_dW = 3;
     public static final int CONST_dX = 4;
     public static final int CONST_dY = 5;
     public static final int CONST_dZ = 10;
     public static final int CONST_ea = 3;
     public static final int CONST_eb = 3;
     public static final int CONST_ec = 6;
     public static final int CONST_ed = 7;
     public static final int CONST_ee = 8;
     public static final int CONST_ef = 3;
     public static final int CONST_eg = 3;
     public static final int CONST_eh = 6;
     public static final int CONST_ei = 3;
     public static final int CONST_ej = 9;
     public static final int CONST_ek = 3;
     public static final int CONST_el = 4;
     public static final int CONST_em = 7;
     public static final int CONST_en = 8;
     public static final int CONST_eo = 9;
     public static final int CONST_ep = 10;
     public static final int CONST_eq = 11;
     public static final int CONST_er = 12;
     public static final int CONST_es = 2;
     public static final int CONST_et = 3;
     public static final int CONST_eu = 4;
     public static final int CONST_ev = 2;
     public static final int CONST_ew = 3;
     public static final int CONST_ex = 3;
     public static final int CONST_ey = 6;
     public static final int CONST_ez = 7;
     public static final int CONST_eA = 8;
     public static final int CONST_eB = 9;
     public static final int CONST_eC = 3;
     public static final int CONST_eD = 2;
     /**
      * CONST_eE to CONST_eH form another chain computed in the static block; only CONST_eE depends
      * directly on the layout flag.
      */
     public static final int CONST_eE;
     public static final int CONST_eF;
     public static final int CONST_eG;
     public static final int CONST_eH;
     public static final int CONST_eI = 2;
     public static final int CONST_eJ = 3;
     public static final int CONST_eK = 4;
     public static final int CONST_eL = 5;
     /**
      * CONST_eM to CONST_eQ are not final, so any class may assign them. The static block computes
      * CONST_eO, CONST_eP and CONST_eQ only once from CONST_eM and CONST_eN, so assigning those
      * two later leaves the derived three unchanged.
      */
     public static int CONST_eM;
     public static int CONST_eN;
     public static int CONST_eO;
     public static int CONST_eP;
     public static int CONST_eQ;
     public static final int CONST_eR = 4;
     public static final int CONST_eS = 5;
     public static final int CONST_eT = 5;
     public static final int CONST_eU = 10;
     public static final int CONST_eV = 3;
     public static final int CONST_eW = 13;
     public static final int CONST_eX = 14;
     public static final int CONST_eY = 2;
     public static final int CONST_eZ = 5;
     public static final int CONST_fa = 7;
     public static final int CONST_fb = 2;
     /**
      * CONST_fc to CONST_fe are also plain statics set once in the static block; CONST_fd and
      * CONST_fe do not follow later writes to CONST_fc.
      */
     public static int CONST_fc;
     public static int CONST_fd;
     public static int CONST_fe;
     public static final int CONST_ff = 2;
     public static final int CONST_fg = 5;
     public static final int CONST_fh = 7;
     public static final int CONST_fi = 8;
     public static final int CONST_fj = 9;
     public static final int CONST_fk = 10;
     public static final int CONST_fl = 11;
     public static final int CONST_fm = 12;
     public static final int CONST_fn = 2;
     public static final int CONST_fo = 3;
     public static final int CONST_fp = 5;
     public static final int CONST_fq = 6;
     public static final int CONST_fr = 7;
     public static final int CONST_fs = 8;
     public static final int CONST_ft = 9;
     public static final int CONST_fu = 2;
     public static final int CONST_fv = 3;
     public static final int CONST_fw = 4;
     public static final int CONST_fx = 5;
     public static final int CONST_fy = 6;
     public static final int CONST_fz = 2;
     public static final int CONST_fA = 3;
     public static final int CONST_fB = 4;
     public static final int CONST_fC = 5;
     public static final int CONST_fD = 6;
     public static final int CONST_fE = 2;
     public static final int CONST_fF = 3;
     public static final int CONST_fG = 4;
     public static final int CONST_fH = 5;
     public static final int CONST_fI = 6;
     public static final int CONST_fJ = 7;
     public static final int CONST_fK = 8;
     public static final int CONST_fL = 9;
     public static final int CONST_fM = 10;
     public static final int CONST_fN = 11;
     public static final int CONST_fO = 12;
     public static final int CONST_fP = 6;
     public static final int CONST_fQ = 7;
     public static final int CONST_fR = 8;
     public static final int CONST_fS = 9;
     public static final int CONST_fT = 10;
     public static final int CONST_fU = 5;
     public static final int CONST_fV = 15;
     public static final int CONST_fW = 6;
     public static final int CONST_fX = 7;
     public static final int CONST_fY = 8;
     public static final int CONST_fZ = 9;
     public static final int CONST_ga = 2;
     public static final int CONST_gb = 5;
     public static final int CONST_gc = 7;
     public static final int CONST_gd = 5;
     public static final int CONST_ge = 12;
     public static final int CONST_gf = 13;
     public static final int CONST_gg = 14;
     public static final int CONST_gh = 2;
     public static final int CONST_gi = 3;
     public static final int CONST_gj = 20;
     public static final int CONST_gk = 21;
     public static final int CONST_gl = 2;
     public static final int CONST_gm = 4;
     public static final int CONST_gn = 6;
     public static final int CONST_go = 7;
     public static final int CONST_gp = 8;
     public static final int CONST_gq = 2;
     /**
      * CONST_gr to CONST_gu are a four-value chain computed in the static block.
      */
     public static final int CONST_gr;
     public static final int CONST_gs;
     public static final int CONST_gt;
     public static final int CONST_gu;
     public static final int CONST_gv = 2;
     public static final int CONST_gw = 3;
     public static final int CONST_gx = 4;
     public static final int CONST_gy = 5;
     public static final int CONST_gz = 6;
     public static final int CONST_gA = 3;
     public static final int CONST_gB = 3;
     public static final int CONST_gC = 6;
     public static final int CONST_gD = 3;
     public static final int CONST_gE = 4;
     public static final int CONST_gF = 5;
     public static final int CONST_gG = 6;
     public static final int CONST_gH = 3;
     public static final int CONST_gI = 3;
     public static final int CONST_gJ = 4;
     public static final int CONST_gK = 2;
     public static final int CONST_gL = 4;
     public static final int CONST_gM = 2;
     public static final int CONST_gN = 5;
     public static final int CONST_gO = 7;
     public static final int CONST_gP = 5;
     public static final int CONST_gQ = 12;
     public static final int CONST_gR = 4;
     public static final int CONST_gS = 16;
     public static final int CONST_gT = 17;
     public static final int CONST_gU = 18;
     public static final int CONST_gV = 19;
     public static final int CONST_gW = 20;
     public static final int CONST_gX = 2;
     public static final int CONST_gY = 2;
     public static final int CONST_gZ = 3;
     public static final int CONST_ha = 4;
     public static final int CONST_hb = 2;
     public static final int CONST_hc = 2;
     public static final int CONST_hd = 3;
     public static final int CONST_he = 2;
     public static final int CONST_hf = 3;
     public static final int CONST_hg = 4;
     public static final int CONST_hh = 2;
     public static final int CONST_hi = 3;
     public static final int CONST_hj = 5;
     public static final int CONST_hk = 4;
     public static final int CONST_hl = 5;
     public static final int CONST_hm = 6;
     public static final int CONST_hn = 2;
     public static final int CONST_ho = 6;
     public static final int CONST_hp = 7;
     public static final int CONST_hq = 8;
     public static final int CONST_hr = 9;
     public static final int CONST_hs = 2;
     public static final int CONST_ht = 3;
     public static final int CONST_hu = 4;
     public static final int CONST_hv = 5;
     public static final int CONST_hw = 6;
     public static final int CONST_hx = 10;
     public static final int CONST_hy = 11;
     public static final int CONST_hz = 5;
     public static final int CONST_hA = 16;
     /**
      * CONST_hB, CONST_hC, CONST_hE, CONST_hG, CONST_hI and CONST_hK form one chain set in the
      * static block, interleaved with literal constants that take no part in it.
      */
     public static final int CONST_hB;
     public static final int CONST_hC;
     public static final int CONST_hD = 6;
     public static final int CONST_hE;
     public static final int CONST_hF = 2;
     public static final int CONST_hG;
     /**
      * CONST_hH is a literal 1 placed between chain members; it is not computed from them.
      */
     public static final int CONST_hH = 1;
     public static final int CONST_hI;
     public static final int CONST_hJ = 2;
     public static final int CONST_hK;
     public static final int CONST_hL = 2;
     public static final int CONST_hM = 2;
     public static final int CONST_hN = 3;
     public static final int CONST_hO = 4;
     public static final int CONST_hP = 3;
     public static final int CONST_hQ = 3;
     public static final int CONST_hR = 4;
     public static final int CONST_hS = 3;
     public static final int CONST_hT = 2;
     public static final int CONST_hU = 3;
     public static final int CONST_hV;
     public static final int CONST_hW = 2;
     public static final int CONST_hX = 3;
     public static final int CONST_hY = 2;
     public static final int CONST_hZ = 3;
     public static final int CONST_ia = 2;
     public static final int CONST_ib = 3;
     public static final int CONST_ic = 2;
     public static final int CONST_id = 3;
     public static final int CONST_ie = 2;
     public static final int CONST_if = 3;
     public static final int CONST_ig = 4;
     public static final int CONST_ih = 5;
     public static final int CONST_ii = 6;
     public static final int CONST_ij = 7;
     public static final int CONST_ik = 10;
     public static final int CONST_il = 11;
     public static final int CONST_im = 20;
     public static final int CONST_in = 5;
     public static final int CONST_io = 21;
     public static final int CONST_ip = 25;
     public static final int CONST_iq = 2;
     public static final int CONST_ir = 3;
     public static final int CONST_is = 4;
     /**
      * CONST_it holds 100, the same value as CONST_C.
      */
     public static final int CONST_it = 100;
     public static final int CONST_iu = 2;
     public static final int CONST_iv = 3;
     public static final int CONST_iw = 5;
     public static final int CONST_ix = 6;
     public static final int CONST_iy = 11;
     public static final int CONST_iz = 11;
     public static final int CONST_iA = 12;
     public static final int CONST_iB = 13;
     public static final int CONST_iC = 14;
     public static final int CONST_iD = 15;
     public static final int CONST_iE = 16;
     /**
      * Values 27 to 34 without gaps.
      */
     public static final int CONST_iF = 27;
     public static final int CONST_iG = 28;
     public static final int CONST_iH = 29;
     public static final int CONST_iI = 30;
     public static final int CONST_iJ = 31;
     public static final int CONST_iK = 32;
     public static final int CONST_iL = 33;
     public static final int CONST_iM = 34;
     public static final int CONST_iN = 2;
     public static final int CONST_iO = 3;
     public static final int CONST_iP = 4;
     public static final int CONST_iQ = 5;
     public static final int CONST_iR = 2;
     public static final int CONST_iS = 3;
     public static final int CONST_iT = 4;
     public static final int CONST_iU = 2;
     public static final int CONST_iV = 3;
     public static final int CONST_iW = 5;
     public static final int CONST_iX = 8;
     public static final int CONST_iY = 9;
     public static final int CONST_iZ = 10;
     public static final int CONST_ja = 2;
     public static final int CONST_jb = 3;
     public static final int CONST_jc = 4;
     public static final int CONST_jd = 2;
     public static final int CONST_je = 6;
     public static final int CONST_jf = 2;
     /**
      * CONST_jg to CONST_ji are plain statics sized in the static block from the recharge table.
      */
     public static int CONST_jg;
     public static int CONST_jh;
     public static int CONST_ji;
     public static final int CONST_jj = 2;
     public static final int CONST_jk = 4;

     /**
      * Runs once, when the class is first initialized. The arrays must be assigned before CONST_N,
      * which stores references to CONST_jm and CONST_jo; if CONST_N were built first, those two
      * rows would be null. Every layout-dependent value reads DisplayConfig.compactLayout as it
      * stands at that moment. The last three lines index RechargeConfig.denominationTable, so an
      * out-of-range selectedCardIndex or a null row makes initialization fail with
      * ExceptionInInitializerError, and later accesses then throw NoClassDefFoundError.
      */
     static
     {
         // Holds 7, 19, 20, the values of CONST_j, CONST_v and CONST_w.
         CONST_jl = (new int[] {
             7, 19, 20
         });
         // Holds 7 and 19, the first two values of CONST_jl; this exact array object becomes row 0
         // of CONST_N.
         CONST_jm = (new int[] {
             7, 19
         });
         // Holds 15, 14, 100, 101, matching CONST_r, CONST_q, CONST_C and CONST_D in that order.
         CONST_jn = (new int[] {
             15, 14, 100, 101
         });
         // Holds 15, 14 and 100, the first three values of CONST_jn; this exact array object
         // becomes the last row of CONST_N.
         CONST_jo = (new int[] {
             15, 14, 100
         });
         // Rows 0 and 8 are the very arrays CONST_jm and CONST_jo, not copies, so writing an
         // element through either name changes both; the other seven rows are fresh arrays.
         CONST_N = (new int[][] {
             CONST_jm, new int[] {
                 8, 22, 23
             }, new int[] {
                 9, 24, 25
             }, new int[] {
                 10, 150, 151
             }, new int[] {
                 11
             }, new int[] {
                 12
             }, new int[] {
                 13
             }, new int[] {
                 114
             }, CONST_jo
         });
         // The compact layout gives CONST_S = 5 and CONST_T = 6; otherwise they are 6 and 7, one
         // apart either way.
         CONST_S = DisplayConfig.compactLayout ? 5 : 6;
         CONST_T = DisplayConfig.compactLayout ? 6 : 7;
         // CONST_dh = 9 + 2 * CONST_dg and CONST_di is one more: the compact layout gives 3, 15,
         // 16; otherwise 7, 23, 24.
         CONST_dg = DisplayConfig.compactLayout ? 3 : 7;
         CONST_dh = 9 + CONST_dg * 2;
         CONST_di = CONST_dh + 1;
         // CONST_eF = 3 + 2 * CONST_eE, then CONST_eG and CONST_eH each add one: the compact
         // layout gives 3, 9, 10, 11; otherwise 6, 15, 16, 17.
         CONST_eE = DisplayConfig.compactLayout ? 3 : 6;
         CONST_eF = 3 + CONST_eE * 2;
         CONST_eG = CONST_eF + 1;
         CONST_eH = CONST_eG + 1;
         // The fixed inputs 2 and 3 give CONST_eO = 5 + 2 * 3 = 11, then 12 and 13.
         CONST_eM = 2;
         CONST_eN = 3;
         CONST_eO = 5 + CONST_eM * CONST_eN;
         CONST_eP = CONST_eO + 1;
         CONST_eQ = CONST_eP + 1;
         // CONST_fd = 7 + 5 * 2 = 17 and CONST_fe = 18.
         CONST_fc = 5;
         CONST_fd = 7 + CONST_fc * 2;
         CONST_fe = CONST_fd + 1;
         // Here the compact branch gives the larger start: compact yields 5, 7, 8, 9 for CONST_gr
         // to CONST_gu; otherwise 4, 6, 7, 8.
         CONST_gr = DisplayConfig.compactLayout ? 5 : 4;
         CONST_gs = CONST_gr + 2;
         CONST_gt = CONST_gs + 1;
         CONST_gu = CONST_gt + 1;
         // The chain adds +16, +6, +2, +1, +2 in turn: the compact layout gives 4, 20, 26, 28, 29,
         // 31; otherwise 6, 22, 28, 30, 31, 33.
         CONST_hB = DisplayConfig.compactLayout ? 4 : 6;
         CONST_hC = CONST_hB + 16;
         CONST_hE = CONST_hC + 6;
         CONST_hG = CONST_hE + 2;
         CONST_hI = CONST_hG + 1;
         CONST_hK = CONST_hI + 2;
         // The condition is negated, so the compact layout gives 3 and the full layout gives 4.
         CONST_hV = !DisplayConfig.compactLayout ? 4 : 3;
         // Two more than the number of entries in the row at selectedCardIndex: a row of 5 entries
         // gives CONST_jg = 7, CONST_jh = 8, CONST_ji = 9.
         CONST_jg = RechargeConfig.denominationTable[RechargeConfig.selectedCardIndex].length + 2;
         CONST_jh = CONST_jg + 1;
         CONST_ji = CONST_jh + 1;
     }
}
