/*
 * Maps drawable names to int values in static, non-final fields, which the compiler does not
 * inline, so readers see whatever value the field currently holds. Within the file the values rise
 * in the same order as the names sort alphabetically, but with gaps, so code must not step through
 * them by adding one.
 */
package app.inject;

public abstract class DrawableRes {
  public static int alert = 2131165271;
  public static int bg_fridge = 2131165276;
  public static int breakfast = 2131165277;
  public static int dinner = 2131165307;
  public static int efsa = 2131165308;
  public static int iarc = 2131165311;
  /**
   * The ic_achievments spelling is the field's actual name and must be used as written.
   */
  public static int ic_achievments = 2131165312;
  public static int ic_alert = 2131165313;
  public static int ic_alert_bubble = 2131165314;
  /**
   * Each of the twenty article topics has a plain field here and an ic_article_small_ counterpart
   * further down. Pairs cannot be derived from one another by a fixed offset. For allergen_free
   * the small value is the plain one plus 17, while for spot_greenwashing the small value is the
   * plain one minus 3.
   */
  public static int ic_article_allergen_free = 2131165315;
  public static int ic_article_bulk_shopping = 2131165316;
  public static int ic_article_capsule_pantry = 2131165317;
  public static int ic_article_cosmetics_labels = 2131165318;
  public static int ic_article_cruelty_free_cosmetics = 2131165319;
  public static int ic_article_decoding_skincare = 2131165320;
  public static int ic_article_eco_friendly_shopping = 2131165321;
  public static int ic_article_expensive_beauty = 2131165322;
  public static int ic_article_food_labels = 2131165323;
  public static int ic_article_guide_saving_groceries = 2131165324;
  public static int ic_article_healthy_budget = 2131165325;
  public static int ic_article_meal_planning = 2131165326;
  public static int ic_article_organic_vs_nonorganic = 2131165327;
  public static int ic_article_seasonal_eating_shopping = 2131165328;
  public static int ic_article_shopping_app = 2131165329;
  public static int ic_article_shopping_app_benefits = 2131165330;
  public static int ic_article_shopping_environment = 2131165331;
  /**
   * The small variants run in one unbroken block of twenty values, from allergen_free up to
   * sustainable_beauty.
   */
  public static int ic_article_small_allergen_free = 2131165332;
  public static int ic_article_small_bulk_shopping = 2131165333;
  public static int ic_article_small_capsule_pantry = 2131165334;
  public static int ic_article_small_cosmetics_labels = 2131165335;
  public static int ic_article_small_cruelty_free_cosmetics = 2131165336;
  public static int ic_article_small_decoding_skincare = 2131165337;
  public static int ic_article_small_eco_friendly_shopping = 2131165338;
  public static int ic_article_small_expensive_beauty = 2131165339;
  public static int ic_article_small_food_labels = 2131165340;
  public static int ic_article_small_guide_saving_groceries = 2131165341;
  public static int ic_article_small_healthy_budget = 2131165342;
  public static int ic_article_small_meal_planning = 2131165343;
  public static int ic_article_small_organic_vs_nonorganic = 2131165344;
  public static int ic_article_small_seasonal_eating_shopping = 2131165345;
  public static int ic_article_small_shopping_app = 2131165346;
  public static int ic_article_small_shopping_app_benefits = 2131165347;
  public static int ic_article_small_shopping_environment = 2131165348;
  public static int ic_article_small_spot_greenwashing = 2131165349;
  public static int ic_article_small_superfoods_hype = 2131165350;
  public static int ic_article_small_sustainable_beauty = 2131165351;
  /**
   * These last three plain article fields come after the small block, so their values are higher
   * than their small counterparts.
   */
  public static int ic_article_spot_greenwashing = 2131165352;
  public static int ic_article_superfoods_hype = 2131165353;
  public static int ic_article_sustainable_beauty = 2131165354;
  /**
   * The values jump here, from ic_bad to ic_calories_fruits, skipping six numbers, which is one
   * place where the values are not contiguous.
   */
  public static int ic_bad = 2131165355;
  public static int ic_calories_fruits = 2131165362;
  public static int ic_calories_meat = 2131165363;
  public static int ic_calories_salad = 2131165364;
  public static int ic_calories_soup = 2131165365;
  public static int ic_carbo = 2131165366;
  public static int ic_close_big = 2131165367;
  public static int ic_cooking_time_expanded = 2131165368;
  public static int ic_cooking_time_salad = 2131165369;
  public static int ic_cooking_time_soup = 2131165370;
  public static int ic_cosmetics = 2131165371;
  public static int ic_doc = 2131165372;
  public static int ic_energy = 2131165373;
  public static int ic_fat = 2131165374;
  public static int ic_favorite_add = 2131165375;
  public static int ic_favorite_added = 2131165376;
  public static int ic_filter_calories = 2131165377;
  public static int ic_filter_cooking_time = 2131165378;
  public static int ic_filter_diet_type = 2131165379;
  public static int ic_filter_meals = 2131165380;
  public static int ic_filter_small = 2131165381;
  public static int ic_gallery = 2131165382;
  public static int ic_good = 2131165383;
  public static int ic_image = 2131165384;
  public static int ic_info = 2131165385;
  public static int ic_info_check = 2131165386;
  public static int ic_instruction = 2131165387;
  /**
   * Shares its name with a ColorRes field that holds a different value.
   */
  public static int ic_launcher_background = 2131165388;
  public static int ic_launcher_foreground = 2131165389;
  public static int ic_library = 2131165390;
  public static int ic_like = 2131165391;
  public static int ic_normal = 2131165392;
  public static int ic_paywall = 2131165393;
  public static int ic_preferences = 2131165394;
  public static int ic_profile = 2131165395;
  public static int ic_protein = 2131165396;
  public static int ic_quiz_done = 2131165397;
  public static int ic_quiz_nonfood_items = 2131165398;
  public static int ic_quiz_result_decoration = 2131165399;
  public static int ic_quiz_skin_type = 2131165400;
  public static int ic_recipe_image_placeholder = 2131165401;
  public static int ic_recipe_info_image_placeholder = 2131165402;
  public static int ic_recipes = 2131165403;
  public static int ic_report = 2131165404;
  public static int ic_salt = 2131165405;
  public static int ic_saturated_fat = 2131165406;
  public static int ic_scan = 2131165407;
  /**
   * Four search variants take consecutive values, and each one is a separate field to pick by
   * name.
   */
  public static int ic_search = 2131165408;
  public static int ic_search_24dp = 2131165409;
  public static int ic_search_is_empty = 2131165410;
  public static int ic_search_small = 2131165411;
  public static int ic_settings = 2131165412;
  public static int ic_share = 2131165413;
  public static int ic_sodium = 2131165414;
  public static int ic_splash = 2131165415;
  public static int ic_star = 2131165416;
  public static int ic_sugar = 2131165417;
  public static int ic_tick = 2131165418;
  public static int img_coming_soon = 2131165420;
  public static int lunch = 2131165421;
  public static int not_found = 2131165422;
  public static int ress = 2131165436;
  public static int snack = 2131165437;
  /**
   * The field name is spelled unkown_barcode and must be referenced that way.
   */
  public static int unkown_barcode = 2131165441;
}
