/*
 * Holds the date and time of a profile header as six integer fields, with value equality over all
 * six, so that two instances whose fields all match compare and hash alike.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.compat.StructBase;

/**
 * The date and time of a profile header, as its six 16-bit numbers.
 */
class DateTimeValue extends StructBase
{
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public void copyTo(DateTimeValue dest)
    {
        dest.year = year;
        dest.month = month;
        dest.day = day;
        dest.hour = hour;
        dest.minute = minute;
        dest.second = second;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof DateTimeValue))
        {
            return false;
        }
        DateTimeValue d = (DateTimeValue) obj;
        return d.year == year && d.month == month && d.day == day && d.hour == hour && d.minute == minute && d.second == second;
    }

    @Override
    public int hashCode()
    {
        // Folds the six fields in mixed radix with bases 13, 32, 24, 60 and 60; equal values
        // always give equal hashes, because equals compares the same six fields.
        return ((((year * 13 + month) * 32 + day) * 24 + hour) * 60 + minute) * 60 + second;
    }

    @Override
    public String toString()
    {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }
}
