package eu.vallaren.meowtapper;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034166;
        public static int purple_200 = 2131034189;
        public static int purple_500 = 2131034190;
        public static int purple_700 = 2131034191;
        public static int teal_200 = 2131034204;
        public static int teal_700 = 2131034205;
        public static int white = 2131034210;

        private color() {
        }
    }

    public static final class drawable {
        public static int bowl = 2131165263;
        public static int cat_bombay = 2131165272;
        public static int cat_norwegian = 2131165273;
        public static int cat_snowshoe = 2131165274;
        public static int content_copy_24px = 2131165277;
        public static int food_cheap_food = 2131165278;
        public static int food_dryo_foodo = 2131165279;
        public static int food_pepsi_tuna = 2131165280;
        public static int food_raw_salmon = 2131165281;
        public static int food_taned_unna = 2131165282;
        public static int food_treats = 2131165283;
        public static int icon_book_2 = 2131165291;
        public static int icon_cat_paw = 2131165292;
        public static int icon_dog_bowl = 2131165293;
        public static int icon_gitlab = 2131165294;
        public static int icon_shop = 2131165295;
        public static int settings = 2131165296;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_foreground = 2131492865;
        public static int ic_launcher_round = 2131492866;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int lottie_confetti = 2131558400;

        private raw() {
        }
    }

    public static final class string {
        public static int abandon = 2131623936;
        public static int abandon_cat = 2131623937;
        public static int abandon_cat_desc = 2131623938;
        public static int active_food = 2131623966;
        public static int amount_remaining = 2131623967;
        public static int app_name = 2131623969;
        public static int backup = 2131623970;
        public static int backup_desc = 2131623971;
        public static int backup_error = 2131623972;
        public static int backup_success = 2131623973;
        public static int backup_success_desc = 2131623974;
        public static int backup_title = 2131623975;
        public static int bed_buy = 2131623976;
        public static int bed_count = 2131623977;
        public static int bed_empty = 2131623978;
        public static int bed_empty_desc = 2131623979;
        public static int breed_discovered = 2131623980;
        public static int breed_discovered_percent = 2131623981;
        public static int breed_info = 2131623982;
        public static int breed_undiscovered = 2131623983;
        public static int buy_food = 2131623984;
        public static int cancel = 2131623992;
        public static int cat_bombay = 2131623993;
        public static int cat_bombay_desc = 2131623994;
        public static int cat_norwegian = 2131623995;
        public static int cat_norwegian_desc = 2131623996;
        public static int cat_snowshoe = 2131623997;
        public static int cat_snowshoe_desc = 2131623998;
        public static int catalog = 2131623999;
        public static int code = 2131624002;
        public static int dismiss = 2131624005;
        public static int food_cheap_food = 2131624007;
        public static int food_dryo_foodo = 2131624008;
        public static int food_pepsi_tuna = 2131624009;
        public static int food_raw_salmon = 2131624010;
        public static int food_stats = 2131624011;
        public static int food_tanned_unna = 2131624012;
        public static int food_treats = 2131624013;
        public static int gitlab = 2131624014;
        public static int home = 2131624015;
        public static int home_hint = 2131624016;
        public static int item_amount = 2131624019;
        public static int no_food_items = 2131624077;
        public static int obtain_cat_title = 2131624079;
        public static int point_count = 2131624080;
        public static int point_count_short = 2131624081;
        public static int point_rate = 2131624082;
        public static int restore = 2131624085;
        public static int restore_desc = 2131624086;
        public static int restore_prompt = 2131624087;
        public static int restore_success = 2131624088;
        public static int restore_title = 2131624089;
        public static int settings = 2131624092;
        public static int shop = 2131624093;
        public static int show_me = 2131624094;
        public static int your_cats = 2131624104;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MeowTapper = 2131689748;
        public static int Theme_SplashScreen_MeowTapper = 2131689752;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;

        private xml() {
        }
    }
}
