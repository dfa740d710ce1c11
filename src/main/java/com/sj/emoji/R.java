package com.sj.emoji;


public final class R {
    private R() {}

    public static final class mipmap {
        public static final int emoji_0x1f319=0x7f0e006b;
        public static final int emoji_0x1f31f=0x7f0e006c;
        public static final int emoji_0x1f339=0x7f0e006d;
        public static final int emoji_0x1f33b=0x7f0e006e;
        public static final int emoji_0x1f341=0x7f0e006f;
        public static final int emoji_0x1f343=0x7f0e0070;
        public static final int emoji_0x1f37a=0x7f0e0071;
        public static final int emoji_0x1f380=0x7f0e0072;
        public static final int emoji_0x1f381=0x7f0e0073;
        public static final int emoji_0x1f382=0x7f0e0074;
        public static final int emoji_0x1f385=0x7f0e0075;
        public static final int emoji_0x1f3e0=0x7f0e0076;
        public static final int emoji_0x1f431=0x7f0e0077;
        public static final int emoji_0x1f436=0x7f0e0078;
        public static final int emoji_0x1f444=0x7f0e0079;
        public static final int emoji_0x1f446=0x7f0e007a;
        public static final int emoji_0x1f447=0x7f0e007b;
        public static final int emoji_0x1f448=0x7f0e007c;
        public static final int emoji_0x1f449=0x7f0e007d;
        public static final int emoji_0x1f44a=0x7f0e007e;
        public static final int emoji_0x1f44c=0x7f0e007f;
        public static final int emoji_0x1f44d=0x7f0e0080;
        public static final int emoji_0x1f44e=0x7f0e0081;
        public static final int emoji_0x1f44f=0x7f0e0082;
        public static final int emoji_0x1f457=0x7f0e0083;
        public static final int emoji_0x1f466=0x7f0e0084;
        public static final int emoji_0x1f467=0x7f0e0085;
        public static final int emoji_0x1f468=0x7f0e0086;
        public static final int emoji_0x1f469=0x7f0e0087;
        public static final int emoji_0x1f47b=0x7f0e0088;
        public static final int emoji_0x1f47f=0x7f0e0089;
        public static final int emoji_0x1f48e=0x7f0e008a;
        public static final int emoji_0x1f494=0x7f0e008b;
        public static final int emoji_0x1f4a3=0x7f0e008c;
        public static final int emoji_0x1f4aa=0x7f0e008d;
        public static final int emoji_0x1f4f1=0x7f0e008e;
        public static final int emoji_0x1f50d=0x7f0e008f;
        public static final int emoji_0x1f559=0x7f0e0090;
        public static final int emoji_0x1f601=0x7f0e0091;
        public static final int emoji_0x1f602=0x7f0e0092;
        public static final int emoji_0x1f603=0x7f0e0093;
        public static final int emoji_0x1f604=0x7f0e0094;
        public static final int emoji_0x1f609=0x7f0e0095;
        public static final int emoji_0x1f60a=0x7f0e0096;
        public static final int emoji_0x1f60c=0x7f0e0097;
        public static final int emoji_0x1f60d=0x7f0e0098;
        public static final int emoji_0x1f60f=0x7f0e0099;
        public static final int emoji_0x1f612=0x7f0e009a;
        public static final int emoji_0x1f613=0x7f0e009b;
        public static final int emoji_0x1f614=0x7f0e009c;
        public static final int emoji_0x1f616=0x7f0e009d;
        public static final int emoji_0x1f618=0x7f0e009e;
        public static final int emoji_0x1f61a=0x7f0e009f;
        public static final int emoji_0x1f61c=0x7f0e00a0;
        public static final int emoji_0x1f61d=0x7f0e00a1;
        public static final int emoji_0x1f61e=0x7f0e00a2;
        public static final int emoji_0x1f620=0x7f0e00a3;
        public static final int emoji_0x1f621=0x7f0e00a4;
        public static final int emoji_0x1f622=0x7f0e00a5;
        public static final int emoji_0x1f623=0x7f0e00a6;
        public static final int emoji_0x1f625=0x7f0e00a7;
        public static final int emoji_0x1f628=0x7f0e00a8;
        public static final int emoji_0x1f62a=0x7f0e00a9;
        public static final int emoji_0x1f62d=0x7f0e00aa;
        public static final int emoji_0x1f630=0x7f0e00ab;
        public static final int emoji_0x1f631=0x7f0e00ac;
        public static final int emoji_0x1f632=0x7f0e00ad;
        public static final int emoji_0x1f633=0x7f0e00ae;
        public static final int emoji_0x1f637=0x7f0e00af;
        public static final int emoji_0x1f64f=0x7f0e00b0;
        public static final int emoji_0x1f697=0x7f0e00b1;
        public static final int emoji_0x2600=0x7f0e00b2;
        public static final int emoji_0x2601=0x7f0e00b3;
        public static final int emoji_0x2614=0x7f0e00b4;
        public static final int emoji_0x2615=0x7f0e00b5;
        public static final int emoji_0x26a1=0x7f0e00b6;
        public static final int emoji_0x26bd=0x7f0e00b7;
        public static final int emoji_0x270a=0x7f0e00b8;
        public static final int emoji_0x270c=0x7f0e00b9;
        public static final int emoji_0x2764=0x7f0e00ba;


        private mipmap() {}
    }

}
