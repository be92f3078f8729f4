/*
 * Splits the number into three-digit groups, starting from the lowest. Each non-zero group is
 * named by belowThousand, followed by its scale word. Each new group is put in front, so higher
 * groups come first. Zero is handled on its own.
 */
package com.business.pazhipa;

/**
 * Writes a whole number in English words, for the price bars: 2500000 gives
 * "two million five hundred thousand".
 */
public class EnglishNumberToWords {

    private static final String[] UNITS = {"", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};
    private static final String[] SCALES = {"", " thousand", " million", " billion"};

    public static String convert(long number) {
        if (number == 0)
            return "zero";
        String words = "";
        // 1002003 gives the groups 3, 2 and 1: "three", then "two thousand three", then "one
        // million two thousand three". A negative number never enters the loop and yields an empty
        // string.
        for (int scale = 0; number > 0; scale++, number /= 1000) {
            int group = (int) (number % 1000);
            if (group != 0)
                words = belowThousand(group) + SCALES[scale] + (words.isEmpty() ? "" : " " + words);
        }
        return words;
    }

    private static String belowThousand(int n) {
        String words = n >= 100 ? UNITS[n / 100] + " hundred" : "";
        n %= 100;
        if (n == 0)
            return words;
        // 45 gives "forty-five", 40 gives "forty", and 13 comes straight from UNITS.
        String rest = n < 20 ? UNITS[n] : TENS[n / 10] + (n % 10 == 0 ? "" : "-" + UNITS[n % 10]);
        return words.isEmpty() ? rest : words + " " + rest;
    }
}
