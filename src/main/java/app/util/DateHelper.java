/*
 * Converts between date strings, Calendar, Date and LocalDate using fixed or locale-driven
 * patterns, and holds short Portuguese weekday and month labels. The Calendar parsing helpers fall
 * back to the current time instead of failing, while formatIsoDate returns null on any error.
 */
package app.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.time.DateFormatUtils;

import app.ui.TextUnmasker;
import logging.Logger;
import date.BirthDate;

public abstract class DateHelper {
    /**
     * tagFor gives AcmeApps_DateHelper here, since the ten-character class name is short enough to
     * escape truncation.
     */
    public static final String LOG_TAG = AppLog.tagFor(DateHelper.class);

    /**
     * Indexed from 0 for Sunday.
     */
    public static final String[] WEEKDAY_NAMES_PT = {
            "Dom", "Seg", "Ter", "Qua",
            "Qui", "Sex", "Sab"
    };

    /**
     * Index 0 holds an annual label, so months are looked up by their 1-based number.
     */
    public static final String[] MONTH_NAMES_PT = {
            "Anual", "Jan", "Fev", "Mar",
            "Abr", "Mai ", "Jun", "Jul",
            "Ago", "Set", "Out", "Nov", "Dez"
    };


    public static String formatIsoDate(String pattern, String isoDate) {
        try {
            // Expects yyyy-MM-dd; for example, pattern dd/MM on 2020-03-05 gives 05/03. A bad date
            // or pattern yields null.
            final LocalDate date = LocalDate.parse(isoDate);

            final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);

            return date.format(formatter);
        }
        catch(Exception e) {
            return null;
        }
    }

    public static Calendar parseCalendar(String dateText, String pattern) {
        // Starts at the current time, which is returned unchanged when the text is malformed or
        // null.
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat(pattern);

        try {
            calendar.setTime(formatter.parse(dateText));
        } catch (ParseException e) {
            Logger.logWarning("Malformed datetime string %s", e.getMessage());
        } catch(NullPointerException e) {
            Logger.logWarning("Date or time not set");
        }

        return calendar;
    }


    public static String getDayOfWeekName(LocalDate localDate) {
        Locale loc = Locale.getDefault();

        DayOfWeek dayOfWeek = localDate.getDayOfWeek();

        return dayOfWeek.getDisplayName(TextStyle.FULL, loc);
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        if(calendar == null) return "";

        final Date calTime = calendar.getTime();

        return formatDate(calTime, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        // Fixed Portuguese locale, so pattern letters for month and day names produce Portuguese
        // text.
        return new SimpleDateFormat(pattern, new Locale("pt", "Br")).format(date);
    }

    public static Calendar parseIsoDateTime(String datetimeStr) {
        return parseCalendar(datetimeStr, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());
    }

    public static String maskAndReverseDate(String cleanText) {
        cleanText = TextUnmasker.applyMask("##-##-####", cleanText);

        // The masked text must split into three parts; if masking yields 25-12-2020, the result is
        // 2020-12-25.
        String[] obtainedDateAttributes = cleanText.split("-");

        return obtainedDateAttributes[2] + "-" +
                obtainedDateAttributes[1] + "-" +
                obtainedDateAttributes[0];
    }

    public static String formatLocalizedDate(String date, Context context){
        String brazilianTZ =  "America/Sao_Paulo";
        // Only the instant carries through the zone conversions, so the date taken is the UTC
        // calendar date; pinning it to midnight in the device zone keeps the device formatter from
        // shifting it.
        Date cleanDate = Date.from(Instant.ofEpochMilli(new BirthDate(date).getMillis())
                    .atZone(ZoneId.of(brazilianTZ))
                    .withZoneSameInstant(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                    .toLocalDate()
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant());
        java.text.DateFormat format = android.text.format.DateFormat.getDateFormat(context);
        return format.format(cleanDate);
    }
}
