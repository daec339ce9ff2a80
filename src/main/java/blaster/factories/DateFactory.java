/*
 * Converts between JSON values and Date, java.sql.Date, Timestamp and Calendar. Every reader goes
 * through readDate and every writer through writeDate. The Blaster instance decides how strings
 * are parsed and formatted; this class only converts between the date types.
 */
package blaster.factories;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonType;
import blaster.TypeFactory;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * Reads/writes dates in JSON.
 */
@TypeFactory
public class DateFactory {

  public static Date readDate(final Blaster blaster, final JsonTokener table) {
    // Accepts three JSON forms: null gives null, a string goes to blaster.parseDate, and a number
    // is read as milliseconds since the epoch, so 1500 becomes new Date(1500).
    final JsonType type = table.peek();
    switch (type) {
      case NULL: {
        table.readNullValue();
        return null;
      }
      case STRING: {
        return blaster.parseDate(table.nextString());
      }
      case NUMBER: {
        final long value = table.nextLong();
        return new Date(value);
      }
      default: {
        throw table.syntaxError("Expected date-like, but found: " + type);
      }
    }
  }

  public static java.sql.Date readSqlDate(final Blaster blaster, final JsonTokener table) {
    final Date date = readDate(blaster, table);
    // Null stays null; otherwise the millisecond instant is copied into the SQL type.
    return date == null ? null : new java.sql.Date(date.getTime());
  }

  public static java.sql.Timestamp readTimestamp(final Blaster blaster, final JsonTokener table) {
    final Date date = readDate(blaster, table);
    return date == null ? null : new java.sql.Timestamp(date.getTime());
  }



  public static String writeDate(final Blaster blaster, final Date value) {
    return blaster.formatDate(value);
  }

  public static String writeSqlDate(final Blaster blaster, final java.sql.Date value) {
    // java.sql.Date and Timestamp are Date subclasses, so they are formatted like any Date.
    return writeDate(blaster, value);
  }

  public static String writeTimestamp(final Blaster blaster, final Timestamp value) {
    return writeDate(blaster, value);
  }



  public static Calendar readCalendar(final Blaster blaster, final JsonTokener table) {
    final Date date = readDate(blaster, table);
    if (date == null) {
      return null;
    }
    // The Calendar takes the default time zone and locale; only the instant comes from JSON.
    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar;
  }

  public static String writeCalendar(final Blaster blaster, final Calendar value) {
    // Only the instant is written; the Calendar's own time zone is not kept.
    return writeDate(blaster, new Date(value.getTimeInMillis()));
  }

}
