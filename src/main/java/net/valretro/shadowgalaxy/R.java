package net.valretro.shadowgalaxy;

public final class R {
	public static final class xml {
		public static final int livewallpaper=0x7f040000;
		public static final int settings=0x7f040001;
	}
	public static final class string {
		public static final int valretro_apps=0x7f06000b;
		public static final int app_name=0x7f060000;
		public static final int color=0x7f060007;
		public static final int description=0x7f060001;
		public static final int free_game=0x7f060006;
		public static final int more_apps=0x7f06000a;
		public static final int more_free_apps=0x7f060005;
		public static final int partner=0x7f060004;
		public static final int settings=0x7f06000d;
		public static final int shadow_color=0x7f060008;
		public static final int share=0x7f06000c;
		public static final int star_color=0x7f060009;
		public static final int upgrade=0x7f060002;
		public static final int upgrade_text=0x7f060003;
	}
	public static final class layout {
		public static final int main=0x7f030000;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f020000;
		public static final int push_icon=0x7f020001;
	}
	public static final class attr {
	}
	public static final class array {
		public static final int colors=0x7f050000;
	}
}
