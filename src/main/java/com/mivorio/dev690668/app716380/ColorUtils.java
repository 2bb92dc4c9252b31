package com.mivorio.dev690668.app716380;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * A negative attribute means the state must be absent. stateEmpty matches every state, so it
     * belongs last in a state list.
     */
    static final int[] stateDisabled = new int[]{-android.R.attr.state_enabled};
    static final int[] stateFocused = new int[]{android.R.attr.state_focused};
    static final int[] stateActivated = new int[]{android.R.attr.state_activated};
    static final int[] statePressed = new int[]{android.R.attr.state_pressed};
    static final int[] stateChecked = new int[]{android.R.attr.state_checked};
    static final int[] stateSelected = new int[]{android.R.attr.state_selected};
    static final int[] stateNotPressedNotFocused = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
    static final int[] stateEmpty = new int[]{};

    /**
     * These arrays match only when both listed states are present.
     */
    static final int[] statePressedEnabled = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] stateFocusedEnabled = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] stateCheckedEnabled = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
    static final int[] stateSelectedEnabled = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};

    /**
     * CIEDE2000 colour difference between two CIE L*a*b* colours, each given as {L, a, b}. Only
     * the first three elements are read. Identical inputs give 0.
     */
    public static double ciede2000Distance(double[] labA, double[] labB) {
        double lA = labA[0];
        double aA = labA[1];
        double bA = labA[2];

        // Transform parameter objects into method-scope stored parameters.
        double lB = labB[0];
        double aB = labB[1];
        double bB = labB[2];

        // Compute the "L-average" for lightness values.
        double lAverage = (lA + lB) / 2d;

        // Compute the "hue-" and "chroma angles" for pairs A and B.
        double cAbStar = Math.sqrt(aA * aA + bA * bA);
        double cBbStar = Math.sqrt(aB * aB + bB * bB);

        // Compute the "C-average" for chroma values.
        double cAbStarAverage = (cAbStar + cBbStar) / 2d;

        // Compute an intermediary G-factor for aStar computation.
        double gFactor = (1d -
                Math.sqrt(
                        (Math.pow(cAbStarAverage, 7d)) /
                                ((Math.pow(cAbStarAverage, 7d)) + (Math.pow(25d, 7d)))
                )) / 2d;

        // Compute both aStars.
        double aAStar = aA * (1d + gFactor);
        // Both a* values are scaled by the same 1 + G. G is 0.5 when the average chroma is 0 and
        // falls toward 0 as chroma grows.
        double aBStar = aB * (1d + gFactor);

        // Recompute the chroma angles for pairs A and B with the new aStars.
        double cAStar = Math.sqrt(aAStar * aAStar + bA * bA);
        double cBStar = Math.sqrt(aBStar * aBStar + bB * bB);

        // Compute the "C-average" for a-star chroma values.
        double cAverage = (cAStar + cBStar) / 2d;

        // Compute a hPrime angle value for either A or B.
        // This should be done in radians, not degrees.
        double hPrimeAStar = Math.atan2(bA, aAStar) + (Math.atan2(bA, aAStar) < 0 ? 1 : 0) * 2d * Math.PI;
        // atan2 returns values in (-π, π]. Negative hues are shifted by 2π into [0, 2π) before
        // averaging.
        double hPrimeBStar = Math.atan2(bB, aBStar) + (Math.atan2(bB, aBStar) < 0 ? 1 : 0) * 2d * Math.PI;

        // Compute h-average for the pair of hPrime angles.
        double hPrimeStarAverage;
        // Hues more than π apart are averaged across the 0/2π wrap. For example, 0.1 and 6.0 give
        // (6.1 + 2π) / 2 ≈ 6.19.
        if (Math.abs(hPrimeAStar - hPrimeBStar) > Math.PI) {
            hPrimeStarAverage = (hPrimeAStar + hPrimeBStar + 2d * Math.PI) / 2d;
        } else {
            hPrimeStarAverage = (hPrimeAStar + hPrimeBStar) / 2d;
        }

        // Compute T value, using radians.
        double t = 1d - 0.17d * Math.cos(hPrimeStarAverage - Math.PI / 6d) + 0.24d * Math.cos(2 * hPrimeStarAverage)
                + 0.32d * Math.cos(3 * hPrimeStarAverage + Math.PI / 30d)
                - 0.2d * Math.cos(4 * hPrimeStarAverage - 63 * Math.PI / 180d);

        // Compute delta-hPrime.
        double deltaHPrime;
        if (Math.abs(hPrimeAStar - hPrimeBStar) <= Math.PI) {
            deltaHPrime = hPrimeBStar - hPrimeAStar;
        } else {
            // Brings the hue difference into [-π, π] so it goes the short way round the circle.
            deltaHPrime = hPrimeBStar <= hPrimeAStar ? (hPrimeBStar - hPrimeAStar + 2d * Math.PI) :
                    (hPrimeBStar - hPrimeAStar - 2d * Math.PI);
        }

        // Compute delta-L, delta-C and delta-H.
        double deltaL = lB - lA;
        double deltaC = cBStar - cAStar;
        // Converts the hue angle into chroma units. The result is 0 whenever either chroma is 0.
        double deltaH = 2d * Math.sqrt(cAStar * cBStar) * Math.sin(deltaHPrime / 2d);

        // Compute the weighting functions for lightness, chroma and hue.
        double sl = 1d + 0.015d * (lAverage - 50d) * (lAverage - 50d)
                / Math.sqrt(20d + (lAverage - 50d) * (lAverage - 50d));
        double sc = 1d + 0.045d * cAverage;
        // Chroma and hue weights grow with average chroma. The hue weight also depends on t.
        double sh = 1d + 0.015d * cAverage * t;

        // Compute rotation term via angular displacement.
        double rt = -(
                2d * Math.sqrt(
                        (Math.pow(cAverage, 7d))
                                / ((Math.pow(cAverage, 7d)) + (Math.pow(25d, 7d)))
                )
        ) * Math.sin(60d * Math.exp(-(((180 / Math.PI * hPrimeStarAverage - 275) / 25d)
                * ((180 / Math.PI * hPrimeStarAverage - 275) / 25d))) * Math.PI / 180);

        // Parametric factors. Raising one shrinks the contribution of its lightness, chroma or hue
        // term.
        double kl = 1d;
        double kc = 1d;
        double kh = 1d;

        // Return the square root of the sum of the squares.
        return Math.sqrt(
                (deltaL / (kl * sl)) * (deltaL / (kl * sl)) +
                        (deltaC / (kc * sc)) * (deltaC / (kc * sc)) +
                        (deltaH / (kh * sh)) * (deltaH / (kh * sh)) +
                        rt * (deltaC / (kh * sc)) * (deltaH / (kh * sh)));
    }

    /**
     * Helper method to darken a color
     */
    public static int darkenColor(int color) {
        // Keeps hue and saturation and scales value by 0.8. For example, value 0.5 becomes 0.4.
        float[] hsv = new float[3];

        // HSVToColor(float[]) returns an opaque colour, so the input's alpha is lost.
        Color.colorToHSV(color, hsv);

        // maintain hue and saturation but reduce value (brightness) by 20%
        hsv[2] *= 0.8f;

        // convert back to color
        return Color.HSVToColor(hsv);
    }

    // R, G, and B input variables should be in the range 0-255.
    public static boolean isDarkColor(int pixelColor) {
        // The weights sum to 1.0, so brightness ranges from 0 to 255 and the cast truncates. Pure
        // red gives 125 (dark), pure green gives 211 (light), and grey 128 gives 128 (dark).
        int r = Color.red(pixelColor);
        int g = Color.green(pixelColor);
        int b = Color.blue(pixelColor);

        // "perceived option 1":
        int brightness = (int) Math.sqrt(
                r * r * .241 +
                        g * g * .691 +
                        b * b * .068);

        // Anything less than half brightness is defined as a dark color
        return brightness < 130;
    }
}
