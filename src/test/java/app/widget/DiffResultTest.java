/*
 * Builds a DiffResult by hand from one diagonal Snake, using a callback that matches stations by
 * id and compares them by name. It then checks the status word stored for each old and new
 * position. It also tests findMatchingItem on its own, with a hand-built list of SnakeRecord
 * entries.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import diff.DiffCallback;
import model.Station;
import model.StationList;

import java.util.ArrayList;

import org.junit.Test;

public class DiffResultTest {

    /**
     * The id is the first character of each string, so "C2" keeps the id "C" while its name
     * changes.
     */
    static StationList list(String... idsAndNames) {
        StationList list = new StationList();
        for (String s : idsAndNames) {
            Station station = new Station();
            station.id = s.substring(0, 1);
            station.name = s;
            list.add(station);
        }
        return list;
    }

    static DiffCallback callback(StationList oldList, StationList newList) {
        // canMatch pairs items by id, and areItemsTheSame compares names, so a paired station
        // whose name differs counts as changed.
        DiffCallback callback = new DiffCallback() {
            @Override
            public boolean canMatch(int oldPos, int newPos) {
                return oldList.get(oldPos).id.equals(newList.get(newPos).id);
            }

            @Override
            public boolean areItemsTheSame(int oldPos, int newPos) {
                return oldList.get(oldPos).name.equals(newList.get(newPos).name);
            }
        };
        callback.lists = new ListSnapshot(oldList, newList);
        return callback;
    }

    @Test
    public void stationListDiffGivesMovesChangesRemovalsAndInsertions() {
        // Old A B C D, new B C' A E: B and C stay on one diagonal (C renamed), A moves to the
        // end, D is removed and E inserted.
        StationList oldList = list("A", "B", "C", "D");
        StationList newList = list("B", "C2", "A", "E");
        Snake diagonal = new Snake();
        diagonal.oldPos = 1;
        diagonal.newPos = 0;
        diagonal.size = 2;
        ArrayList<Snake> snakes = new ArrayList<>();
        snakes.add(diagonal);

        // The two int[4] arrays receive the old and new item statuses, one slot per station in
        // each list.
        DiffResult result = new DiffResult(callback(oldList, newList), snakes, new int[4], new int[4]);

        int offset = DiffResult.FLAG_OFFSET;
        // The result holds two snakes, and the first of them has size zero.
        assertEquals(2, result.snakes.size());
        assertEquals(0, result.snakes.get(0).size);
        // Each status keeps the other list's position above FLAG_OFFSET and a flag below it. Old B
        // at 1 maps to new 0 unchanged. Old C at 2 maps to new 1 changed. Old A at 0 maps to new 2
        // as a move.
        assertEquals((0 << offset) | DiffResult.FLAG_NOT_CHANGED, result.oldItemStatuses[1]);
        assertEquals((1 << offset) | DiffResult.FLAG_CHANGED, result.oldItemStatuses[2]);
        assertEquals((2 << offset) | DiffResult.FLAG_MOVED_NOT_CHANGED, result.oldItemStatuses[0]);
        assertEquals(0, result.newItemStatuses[2] >> offset);
        // D and E have no counterpart, so their slots keep the zero they were allocated with.
        assertEquals(0, result.oldItemStatuses[3]);
        assertEquals(0, result.newItemStatuses[3]);
    }

    @Test
    public void findMatchingItemTakesTheLastMatchAndShiftsTheRecordsAfterIt() {
        ArrayList<SnakeRecord> records = new ArrayList<>();
        SnakeRecord removal = new SnakeRecord(5, 1, false);
        records.add(new SnakeRecord(2, 0, true));
        records.add(removal);
        SnakeRecord after = new SnakeRecord(7, 4, true);
        records.add(after);

        // The match is removed from the list, and the record that followed it ends with index 3. A
        // second search for 5 with true finds nothing.
        assertSame(removal, DiffResult.findMatchingItem(5, records, false));
        assertEquals(2, records.size());
        assertEquals(3, after.index);
        assertNull(DiffResult.findMatchingItem(5, records, true));
    }
}
