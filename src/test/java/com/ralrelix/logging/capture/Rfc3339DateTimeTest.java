package com.ralrelix.logging.capture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Rfc3339DateTimeTest {

    @Test
    public void formatsUtcAndZonedTimes() {
        assertEquals("1970-01-01t00:00:01z", Rfc3339DateTime.zulu(1));
        assertEquals("2001-09-09t01:46:40.250z", Rfc3339DateTime.zulu(1000000000250L, true));
        assertEquals("1969-12-31t18:30:00-05:30", Rfc3339DateTime.zoned(0, -19800000));
        assertEquals("9999-12-31t23:59:59.999z", Rfc3339DateTime.zulu(Long.MAX_VALUE, true));
        assertEquals("0000-01-01t00:00:00+01:00", Rfc3339DateTime.zoned(-5, 3600000));
    }

    @Test
    public void parsesEachAcceptedForm() {
        assertEquals(1000000000000L, Rfc3339DateTime.parse("2001-09-09t01:46:40z"));
        assertEquals(1000000000250L, Rfc3339DateTime.parse(" 2001-09-09T01:46:40.250Z "));
        assertEquals(0L, Rfc3339DateTime.parse("1969-12-31t18:30:00-05:30"));
        assertEquals(250L, Rfc3339DateTime.parse("1970-01-01t05:30:00.250+05:30"));
        assertEquals(0L, Rfc3339DateTime.parse("2001-09-09 01:46:40z"));
        assertEquals(0L, Rfc3339DateTime.parse("2001-09-09"));
    }
}
