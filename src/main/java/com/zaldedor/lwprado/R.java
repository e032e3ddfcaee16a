package com.zaldedor.lwprado;

/**
 * Wrapper class for all resources
 */
public final class R {

	public static final class attr {
	}

	public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
    }

	public static final class drawable {
		public static final int ic_action_search = 0x7f020000;
		public static final int ic_launcher = 0x7f020001;
		public static final int icon = 0x7f020002;
		public static final int prado = 0x7f020003;
		public static final int prado0 = 0x7f020004;
		public static final int prado1 = 0x7f020005;
		public static final int prado10 = 0x7f020006;
		public static final int prado11 = 0x7f020007;
		public static final int prado12 = 0x7f020008;
		public static final int prado13 = 0x7f020009;
		public static final int prado14 = 0x7f02000a;
		public static final int prado15 = 0x7f02000b;
		public static final int prado16 = 0x7f02000c;
		public static final int prado17 = 0x7f02000d;
		public static final int prado18 = 0x7f02000e;
		public static final int prado19 = 0x7f02000f;
		public static final int prado2 = 0x7f020010;
		public static final int prado20 = 0x7f020011;
		public static final int prado21 = 0x7f020012;
		public static final int prado22 = 0x7f020013;
		public static final int prado3 = 0x7f020014;
		public static final int prado4 = 0x7f020015;
		public static final int prado5 = 0x7f020016;
		public static final int prado6 = 0x7f020017;
		public static final int prado7 = 0x7f020018;
		public static final int prado8 = 0x7f020019;
		public static final int prado9 = 0x7f02001a;
	}
	
	public static final class id {
        public static final int menu_settings=0x7f0a0000;
    }

	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int ad_layout = 0x7f030001;
		public static final int layout = 0x7f030002;
	}

	public static final class menu {
		public static final int activity_main = 0x7f090000;
	}

	public static final class raw {
		public static final int button = 0x7f060000;
		public static final int inicio = 0x7f060001;
		public static final int opendorwithbell = 0x7f060002;
		public static final int schubertinicio = 0x7f060003;
	}

	public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int title_activity_main=0x7f070003;
    }

	public static final class style {
		public static final int AppTheme = 0x7f080000;
	}

	public static final class xml{
        public static final int wallpaper_settings=0x7f050000;
    }
}
