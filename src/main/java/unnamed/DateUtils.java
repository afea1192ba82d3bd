package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the server sends them (yyyy-MM-dd) and as the screens show them. */
public final class DateUtils {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PATTERN = "yyyy年MM月dd日";
    public static final String DATE_FORMAT = "MM-dd HH:mm";

    private DateUtils() {
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Now in the pattern. */
    public static String formatDate(String pattern) {
        return getCurrentDate(pattern);
    }

    /** A time in milliseconds in the pattern. */
    public static String formatDate(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** A yyyy-MM-dd date in the pattern; a date that doesn't parse is shown as it is. */
    public static String format(String pattern, String date) {
        Date parsed = parse(date);
        return parsed == null ? String.valueOf(date) : new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
    }

    /** A yyyy-MM-dd date as the screens show a day: yyyy年MM月dd日. */
    public static String format(String date) {
        return format(DATE_PATTERN, date);
    }

    /** 今天, 明天 or 后天 for a yyyy-MM-dd date of those days; otherwise the date. */
    public static String getDayLabel(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return String.valueOf(date);
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        String[] labels = {"今天", "明天", "后天"};
        for (String label : labels) {
            if (day.getTimeInMillis() == parsed.getTime()) {
                return label;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return date;
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
