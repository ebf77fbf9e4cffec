package com.allen.supertextviewlibrary;

public final class R {

    public static final class attr {
        public static final int sBackgroundColor = 0x7f0101e8;
        public static final int sBothLineMargin = 0x7f0101d6;
        public static final int sBottomLineMargin = 0x7f0101d5;
        public static final int sCenterTextColor = 0x7f0101ee;
        public static final int sCenterTextSize = 0x7f0101e7;
        public static final int sCenterTextString = 0x7f0101cf;
        public static final int sIsChecked = 0x7f0101e0;
        public static final int sIsSingLines = 0x7f0101ef;
        public static final int sLeftBottomTextColor = 0x7f0101eb;
        public static final int sLeftBottomTextColor2 = 0x7f0101ec;
        public static final int sLeftBottomTextMarginLeft = 0x7f0101da;
        public static final int sLeftBottomTextMarginLeft2 = 0x7f0101db;
        public static final int sLeftBottomTextSize = 0x7f0101e4;
        public static final int sLeftBottomTextSize2 = 0x7f0101e5;
        public static final int sLeftBottomTextString = 0x7f0101d2;
        public static final int sLeftBottomTextString2 = 0x7f0101d3;
        public static final int sLeftIconMarginLeft = 0x7f0101d7;
        public static final int sLeftIconRes = 0x7f0101cb;
        public static final int sLeftTextColor = 0x7f0101e9;
        public static final int sLeftTextMarginLeft = 0x7f0101d8;
        public static final int sLeftTextSize = 0x7f0101e2;
        public static final int sLeftTextString = 0x7f0101ce;
        public static final int sLeftTopTextColor = 0x7f0101ea;
        public static final int sLeftTopTextMarginLeft = 0x7f0101d9;
        public static final int sLeftTopTextSize = 0x7f0101e3;
        public static final int sLeftTopTextString = 0x7f0101d1;
        public static final int sLineShow = 0x7f0101f2;
        public static final int sMaxEms = 0x7f0101f1;
        public static final int sMaxLines = 0x7f0101f0;
        public static final int sRightCheckBoxMarginRight = 0x7f0101de;
        public static final int sRightCheckBoxRes = 0x7f0101cd;
        public static final int sRightCheckBoxShow = 0x7f0101df;
        public static final int sRightIconMarginRight = 0x7f0101dc;
        public static final int sRightIconRes = 0x7f0101cc;
        public static final int sRightTextColor = 0x7f0101ed;
        public static final int sRightTextMarginRight = 0x7f0101dd;
        public static final int sRightTextSize = 0x7f0101e6;
        public static final int sRightTextString = 0x7f0101d0;
        public static final int sTopLineMargin = 0x7f0101d4;
        public static final int sUseRipple = 0x7f0101e1;
    }

    public static final class color {
        public static final int common_pressed = 0x7f0e0088;
        public static final int white = 0x7f0e01c1;
    }

    public static final class drawable {
        public static final int progress = 0x7f020171;
        public static final int selector_white = 0x7f020191;
    }

    public static final class id {
        public static final int both = 0x7f100095;
        public static final int bottom = 0x7f100063;
        public static final int none = 0x7f100048;
        public static final int sCenterBaseLineId = 0x7f10002d;
        public static final int sCenterTextId = 0x7f10002e;
        public static final int sLeftBottomTextId = 0x7f10002f;
        public static final int sLeftBottomTextId2 = 0x7f100030;
        public static final int sLeftIconId = 0x7f100031;
        public static final int sLeftTextId = 0x7f100032;
        public static final int sLeftTopTextId = 0x7f100033;
        public static final int sRightIconId = 0x7f100034;
        public static final int sRightTextId = 0x7f100035;
        public static final int top = 0x7f100069;
    }

    public static final class string {
        public static final int app_name = 0x7f090199;
    }

    public static final class styleable {
        public static final int SuperTextView_sBackgroundColor = 0x0000001d;
        public static final int SuperTextView_sBothLineMargin = 0x0000000b;
        public static final int SuperTextView_sBottomLineMargin = 0x0000000a;
        public static final int SuperTextView_sCenterTextColor = 0x00000023;
        public static final int SuperTextView_sCenterTextSize = 0x0000001c;
        public static final int SuperTextView_sCenterTextString = 0x00000004;
        public static final int SuperTextView_sIsChecked = 0x00000015;
        public static final int SuperTextView_sIsSingLines = 0x00000024;
        public static final int SuperTextView_sLeftBottomTextColor = 0x00000020;
        public static final int SuperTextView_sLeftBottomTextColor2 = 0x00000021;
        public static final int SuperTextView_sLeftBottomTextMarginLeft = 0x0000000f;
        public static final int SuperTextView_sLeftBottomTextMarginLeft2 = 0x00000010;
        public static final int SuperTextView_sLeftBottomTextSize = 0x00000019;
        public static final int SuperTextView_sLeftBottomTextSize2 = 0x0000001a;
        public static final int SuperTextView_sLeftBottomTextString = 0x00000007;
        public static final int SuperTextView_sLeftBottomTextString2 = 0x00000008;
        public static final int SuperTextView_sLeftIconMarginLeft = 0x0000000c;
        public static final int SuperTextView_sLeftIconRes = 0x00000000;
        public static final int SuperTextView_sLeftTextColor = 0x0000001e;
        public static final int SuperTextView_sLeftTextMarginLeft = 0x0000000d;
        public static final int SuperTextView_sLeftTextSize = 0x00000017;
        public static final int SuperTextView_sLeftTextString = 0x00000003;
        public static final int SuperTextView_sLeftTopTextColor = 0x0000001f;
        public static final int SuperTextView_sLeftTopTextMarginLeft = 0x0000000e;
        public static final int SuperTextView_sLeftTopTextSize = 0x00000018;
        public static final int SuperTextView_sLeftTopTextString = 0x00000006;
        public static final int SuperTextView_sLineShow = 0x00000027;
        public static final int SuperTextView_sMaxEms = 0x00000026;
        public static final int SuperTextView_sMaxLines = 0x00000025;
        public static final int SuperTextView_sRightCheckBoxMarginRight = 0x00000013;
        public static final int SuperTextView_sRightCheckBoxRes = 0x00000002;
        public static final int SuperTextView_sRightCheckBoxShow = 0x00000014;
        public static final int SuperTextView_sRightIconMarginRight = 0x00000011;
        public static final int SuperTextView_sRightIconRes = 0x00000001;
        public static final int SuperTextView_sRightTextColor = 0x00000022;
        public static final int SuperTextView_sRightTextMarginRight = 0x00000012;
        public static final int SuperTextView_sRightTextSize = 0x0000001b;
        public static final int SuperTextView_sRightTextString = 0x00000005;
        public static final int SuperTextView_sTopLineMargin = 0x00000009;
        public static final int SuperTextView_sUseRipple = 0x00000016;
        public static final int[] SuperTextView = {
            0x7f0101cb, 0x7f0101cc, 0x7f0101cd, 0x7f0101ce, 0x7f0101cf, 0x7f0101d0,
            0x7f0101d1, 0x7f0101d2, 0x7f0101d3, 0x7f0101d4, 0x7f0101d5, 0x7f0101d6,
            0x7f0101d7, 0x7f0101d8, 0x7f0101d9, 0x7f0101da, 0x7f0101db, 0x7f0101dc,
            0x7f0101dd, 0x7f0101de, 0x7f0101df, 0x7f0101e0, 0x7f0101e1, 0x7f0101e2,
            0x7f0101e3, 0x7f0101e4, 0x7f0101e5, 0x7f0101e6, 0x7f0101e7, 0x7f0101e8,
            0x7f0101e9, 0x7f0101ea, 0x7f0101eb, 0x7f0101ec, 0x7f0101ed, 0x7f0101ee,
            0x7f0101ef, 0x7f0101f0, 0x7f0101f1, 0x7f0101f2
        };
    }

    public R() {
    }
}
