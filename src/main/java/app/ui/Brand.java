/*
 * Maps each brand constant to a short code string and three Android resource ids: a theme overlay
 * style, a logo drawable and a background drawable, all read through public fields.
 */
package app.ui;

import com.pelmevia.intellifire.android.R;

public enum Brand {
    HEAT_AND_GLO("H&G", R.style.ThemeOverlay_HeatAndGlo, R.drawable.brand_heat_and_glo_logo, R.drawable.brand_heat_and_glo_background),
    HEALITATOR("HTL", R.style.ThemeOverlay_Heatilator, R.drawable.brand_healiator_logo, R.drawable.brand_healiator_background),
    MAJESTIC("MAJ", R.style.ThemeOverlay_Majestic, R.drawable.brand_majestic_logo, R.drawable.brand_majestic_background),
    QUADRA_FIRE("QDF", R.style.ThemeOverlay_QuadraFire, R.drawable.brand_quadra_fire_logo, R.drawable.brand_quadra_fire_background),
    VERMONT_CASTINGS("VC", R.style.ThemeOverlay_VermontCastings, R.drawable.brand_vermont_castings_logo, R.drawable.brand_vermont_castings_background),
    MONESSEN("MON", R.style.ThemeOverlay_monesse, R.drawable.brand_monesse_logo, R.drawable.brand_monesse_background),
    SIMPLI_FIRE("SLE", R.style.ThemeOverlay_SimpliFire, R.drawable.brand_simpli_fire_logo, R.drawable.brand_simpli_fire_background),
    /**
     * INTELLIFIRE uses the code "*" and has no background of its own; it takes MAJESTIC's
     * backgroundRes, which is already set because MAJESTIC is constructed earlier in declaration
     * order.
     */
    INTELLIFIRE("*", R.style.ThemeOverlay_IntelliFire, R.drawable.brand_intellifire_logo, MAJESTIC.backgroundRes);
    public final String code;
    public final int themeRes;
    /**
     * Unlike the other fields, logoRes is not final, so an assignment changes the logo for every
     * user of that constant.
     */
    public int logoRes;
    public final int backgroundRes;

    Brand(String code, int themeRes, int logoRes, int backgroundRes) {
        this.code = code;
        this.themeRes = themeRes;
        this.logoRes = logoRes;
        this.backgroundRes = backgroundRes;
    }
}
