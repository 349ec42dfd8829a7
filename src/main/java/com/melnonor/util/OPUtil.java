/*
 * Parses strings made of brace-delimited entries such as {a=1}{b=2}, either pulling out one key's
 * value or listing every entry, and uses reflection to check whether a named class can be loaded,
 * with three shortcuts for fixed ad SDK class names.
 */
package com.melnonor.util;

public class OPUtil {

    /**
     * Looks up the value of "{key=value}" in a string of such entries.
     */
    public static String getString(String key, String value) {

        if (value.trim().equals("")) {
            return "";
        }
        String[] strings = value.split("\\}");

        for (int i = 0; i < strings.length; i++) {
            strings[i] = strings[i].trim();
            // Example: key a in {a=1}{b=2} splits into {a=1 and {b=2; the first piece contains
            // {a=, its first = sits at index 2, so 1 is returned, while a missing key falls
            // through to the empty string.
            if (strings[i].indexOf("{" + key + "=") != -1) {
                int valueIndex = strings[i].indexOf("=");
                if (valueIndex != -1) {
                    return strings[i].substring(valueIndex + 1, strings[i].length());
                }
            }
        }
        return "";
    }

    public static String[] getStrings(String value) {

        if (value.trim().equals("")) {
            return new String[0];
        }
        String[] strings = value.split("\\}");
        for (int i = 0; i < strings.length; i++) {
            strings[i] = strings[i].trim();
            // A piece without { gives index -1, so substring starts at 0 and the whole trimmed
            // piece is kept; {a=1}{b=2} yields a=1 and b=2.
            int valueIndex = strings[i].indexOf("{");
            strings[i] = strings[i]
                    .substring(valueIndex + 1, strings[i].length());
        }
        return strings;
    }

    public static boolean isClsaaExist(String needClassName) {

        boolean isNeedClassExistFlag = false;

        try {
            // Class.forName also initializes the class if it loads; only ClassNotFoundException is
            // caught, and then the flag stays false.
            Class.forName(needClassName);
            isNeedClassExistFlag = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isNeedClassExistFlag = false;
        }

        return isNeedClassExistFlag;
    }

    private static final String needClassNameTapjoy = "com.tapjoy.TapjoyConnect";
    private static final String needClassNameUnityAds = "com.unity3d.ads.android.UnityAds";
    private static final String needClassNameVungleAds = "com.vungle.publisher.VunglePub";

    public static boolean isClsaaExistByTapjoy() {
        return (isClsaaExist(needClassNameTapjoy));

    }

    public static boolean isClsaaExistByUnity3dVideo() {
        return (isClsaaExist(needClassNameUnityAds));

    }

    public static boolean isClsaaExistByVungleVideo() {
        return (isClsaaExist(needClassNameVungleAds));

    }
}
