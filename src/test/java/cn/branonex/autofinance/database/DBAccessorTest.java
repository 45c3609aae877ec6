/*
 * Exercises DBAccessor against a freshly installed database. It covers the GASUP fill row that
 * follows a fuel record through updates, type changes and deletes, and the slot order and content
 * of per-type totals. It also checks how the previous- and next-mileage lookups leave out the
 * record being edited. Each test starts from freshInstall.
 */
package cn.branonex.autofinance.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.branonex.autofinance.AppTestSupport;
import cn.branonex.autofinance.c.Detail;
import cn.branonex.autofinance.c.Option;
import cn.branonex.autofinance.c.RecordInfo;
import cn.branonex.autofinance.d.DateRanges;

@RunWith(RobolectricTestRunner.class)
public class DBAccessorTest {
    private DBAccessor dao;
    private int created;
    /**
     * Both values are taken when the test instance is created, from the same start of today.
     */
    private final long today = DateRanges.getToday().getTime();
    private final long yesterday = DateRanges.addDays(DateRanges.getToday(), -1).getTime();

    @Before
    public void install() throws Exception {
        AppTestSupport.freshInstall();
        dao = new DBAccessor(RuntimeEnvironment.getApplication());
    }

    private static Detail fuel(double mileage) {
        Detail d = new Detail();
        d.setMileage(mileage);
        d.setPrice(7.5);
        d.setQuantity(40);
        d.setFull(true);
        return d;
    }

    /** Inserts a record and returns its id (the newest created comes first on its day). */
    private int insert(int type, double amount, long time, Double mileage) {
        RecordInfo r = new RecordInfo();
        r.setTypeId(type);
        r.setAmount(amount);
        r.setTime(time);
        // created rises by one per insert, so the record just inserted has the highest created
        // value of any record on its day.
        r.setCreated(++created);
        r.setUpdated(created);
        r.setPics("");
        r.setNote("");
        if (mileage != null) r.setDetail(fuel(mileage));
        dao.insertAccount(r);
        // Taking get(0) relies on that order: the newest-created record of the day comes first.
        return ((RecordInfo) dao.getAccountsByTime(time).get(0)).getId();
    }

    @Test
    public void fuelRecordsGasupRowFollowsItsAccount() {
        int id = insert(1, 300, today, 1000.0);
        RecordInfo r = dao.getAccount(id);
        Detail d = r.getDetail();
        // A positive gasId shows a GASUP row was written. lowOil stays false and the fill's time
        // equals the record's time.
        assertTrue(d.getGasId() > 0);
        assertEquals("1000.0 7.5 40.0 true false " + today, d.getMileage() + " " + d.getPrice() + " "
                + d.getQuantity() + " " + d.isFull() + " " + d.isLowOil() + " " + d.getTime());

        d.setMileage(1100);
        r.setTime(yesterday);
        dao.updateAccount(r);
        assertEquals(1100, dao.getAccount(id).getDetail().getMileage(), 0);
        // the fill moves to the record's new date
        assertEquals(yesterday, dao.getAccount(id).getDetail().getTime());

        // no fuel row left: no mileage is found
        r.setTypeId(2);
        dao.updateAccount(r);
        assertNull(dao.getAccount(id).getDetail());
        // The second argument is a record id to leave out; 0 leaves none out, since no record here
        // has id 0.
        assertNull(dao.getLastMileage(today, 0));

        // back to fuel with a new detail: the row is written again
        r.setTypeId(1);
        r.setDetail(fuel(1200));
        dao.updateAccount(r);
        assertEquals(1200, dao.getAccount(id).getDetail().getMileage(), 0);

        dao.deleteAccount(id);
        assertNull(dao.getLastMileage(today, 0));
        // The record had moved to yesterday, so deleting it leaves that day empty.
        assertTrue(dao.getAccountsByTime(yesterday).isEmpty());
    }

    @Test
    public void typeTotalsRunDownTheColumnsInSumOrder() {
        insert(5, 50, today, null);
        insert(3, 30, today, null);
        insert(8, 10, today, null);
        insert(12, 99, yesterday, null);
        // The range runs from today to the start of tomorrow, so the type 12 record from yesterday
        // falls outside it.
        List totals = dao.getTypeTotals(today, DateRanges.addDays(DateRanges.getToday(), 1).getTime());
        // All 12 types get a slot. Sorted by sum, with ties in type order, the list is 5, 3, 8, 1,
        // 2, 4, 6, 7, 9, 10, 11, 12. Filled down 3 columns of 4 rows and read row by row, that
        // gives this array. For example, 3 is second in the list, so it tops column 1 and lands in
        // slot 3.
        int[] typeInSlot = {5, 2, 9, 3, 4, 10, 8, 6, 11, 1, 7, 12};
        for (int slot = 0; slot < 12; slot++) {
            assertEquals("slot " + slot, typeInSlot[slot], ((Option) totals.get(slot)).getTypeId());
        }
        Option first = (Option) totals.get(0);
        // selected is true for the type with a sum in the range and false for type 12, whose only
        // record lies outside it.
        assertEquals("保养 50.0 true", first.getName() + " " + first.getAmount() + " " + first.getSelected());
        assertFalse(((Option) totals.get(11)).getSelected());
    }

    @Test
    public void mileageNeighboursLeaveOutTheEditedRecord() {
        // Three fills on consecutive days, at 1000, 1200 and 1500 km.
        long twoDaysAgo = DateRanges.addDays(DateRanges.getToday(), -2).getTime();
        int first = insert(1, 300, twoDaysAgo, 1000.0);
        int middle = insert(1, 300, yesterday, 1200.0);
        int last = insert(1, 300, today, 1500.0);
        // getLastMileage(time, id) gives the latest fill at or before time, skipping record id.
        // Leaving out last gives 1200; with id 0, last is kept and 1500 is returned.
        assertEquals(1200, dao.getLastMileage(today, last), 0);
        assertEquals(1500, dao.getLastMileage(today, 0), 0);
        assertEquals(1000, dao.getLastMileage(yesterday, middle), 0);
        // With the first fill left out, nothing precedes it, so the result is null.
        assertNull(dao.getLastMileage(twoDaysAgo, first));
        // getNextMileage looks strictly after the given day: after yesterday it finds 1500 rather
        // than yesterday's own 1200, and after today it finds nothing.
        assertEquals(1500, dao.getNextMileage(yesterday), 0);
        assertNull(dao.getNextMileage(today));
    }
}
