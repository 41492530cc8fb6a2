package app.widget;

import model.StationList;
import diff.DiffCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Resultado de un cálculo de diferencias.
 *
 * Guarda la lista de {@link Snake}s y, para cada posición de la lista antigua y de la nueva, su estado:
 * la posición emparejada en la otra lista desplazada {@code FLAG_OFFSET} bits y un indicador en los bits bajos.
 */
public final class DiffResult {

    /**
     * Each status packs the partner position above the low flag bits as (position << FLAG_OFFSET)
     * | flag. FLAG_IGNORE is bit 4, so the offset of 5 keeps every flag clear of the position. For
     * example, new position 3 with FLAG_CHANGED gives (3 << 5) | 2 = 98, and 98 >> 5 gives 3 back.
     */
    static final int
            /**
             * Emparejado en la misma diagonal y areItemsTheSame devuelve true
             */
            FLAG_NOT_CHANGED = 1,
            /**
             * Emparejado en la misma diagonal y areItemsTheSame devuelve false
             */
            FLAG_CHANGED = 1 << 1,
            /**
             * Emparejado como movimiento y areItemsTheSame devuelve false
             */
            FLAG_MOVED_CHANGED = 1 << 2,
            /**
             * Emparejado como movimiento y areItemsTheSame devuelve true
             */
            FLAG_MOVED_NOT_CHANGED = 1 << 3,
            /**
             * Número de bits que ocupan los indicadores por debajo de la posición
             */
            FLAG_OFFSET = 5;

    /**
     * Marca la entrada que ya ha sido emparejada como movimiento desde la otra lista.
     */
    private static final int FLAG_IGNORE = 1 << 4;


    public final DiffCallback callback;
    public final ArrayList<Snake> snakes;
    public final int[] oldItemStatuses;
    public final int[] newItemStatuses;
    public final boolean detectMoves;
    public final int oldListSize;
    public final int newListSize;

    public DiffResult(DiffCallback callback, ArrayList<Snake> snakes, int[] oldItemStatuses, int[] newItemStatuses) {
        this.snakes = snakes;
        this.oldItemStatuses = oldItemStatuses;
        this.newItemStatuses = newItemStatuses;
        // The arrays are passed in and overwritten. They must start at zero because
        // findMatchingItems treats 0 as "not matched yet".
        Arrays.fill(oldItemStatuses, 0);
        Arrays.fill(newItemStatuses, 0);
        this.callback = callback;
        ListSnapshot lists = (ListSnapshot) callback.lists;
        this.oldListSize = ((StationList) lists.oldList).size();
        this.newListSize = ((StationList) lists.newList).size();
        detectMoves = true;
        // The root snake must be in place before matching, so that the backwards walk ends at (0,
        // 0) and items before the first real snake are still visited.
        addRootSnake();
        findMatchingItems();
    }

    /**
     * Si la primera serpiente no empieza en (0, 0), añade delante una serpiente vacía que sí lo hace.
     */
    private void addRootSnake() {
        Snake firstSnake = snakes.isEmpty() ? null : snakes.get(0);
        if (firstSnake == null || firstSnake.oldPos != 0 || firstSnake.newPos != 0) {
            Snake root = new Snake();
            root.oldPos = 0;
            root.newPos = 0;
            root.removal = false;
            root.size = 0;
            root.reverse = false;
            snakes.add(0, root);
        }
    }

    /**
     * This method traverse each addition / removal and tries to match it to a previous
     * removal / addition. This is how we detect move operations.
     * <p>
     * This class also flags whether an item has been changed or not.
     */
    private void findMatchingItems() {
        // posOld and posNew are the exclusive ends of the unmatched gap that follows the current
        // snake. They start at the list ends.
        int posOld = oldListSize;
        int posNew = newListSize;
        // traverse the matrix from right bottom to 0,0.
        for (int i = snakes.size() - 1; i >= 0; i--) {
            Snake snake = snakes.get(i);
            int endX = snake.oldPos + snake.size;
            int endY = snake.newPos + snake.size;
            if (detectMoves) {
                // Old items past the snake's end are removals. Only those still at 0 search for a
                // partner, because a later move match may already have set them.
                while (posOld > endX) {
                    // this is a removal. Check remaining snakes to see if this was added before
                    if (oldItemStatuses[posOld - 1] == 0) {
                        findAddition(posOld, posNew, i, false);
                    }
                    posOld--;
                }
                while (posNew > endY) {
                    // this is an addition. Check remaining snakes to see if this was removed
                    // before
                    if (newItemStatuses[posNew - 1] == 0) {
                        findAddition(posOld, posNew, i, true);
                    }
                    posNew--;
                }
            }
            for (int j = 0; j < snake.size; j++) {
                // matching items. Check if it is changed or not
                int oldItemPos = snake.oldPos + j;
                int newItemPos = snake.newPos + j;
                boolean theSame = callback.areItemsTheSame(oldItemPos, newItemPos);
                int changeFlag = theSame ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                // Both sides are written so that either list can read its partner's position.
                oldItemStatuses[oldItemPos] = (newItemPos << FLAG_OFFSET) | changeFlag;
                newItemStatuses[newItemPos] = (oldItemPos << FLAG_OFFSET) | changeFlag;
            }
            // The next, earlier snake's gap ends where this snake starts.
            posOld = snake.oldPos;
            posNew = snake.newPos;
        }
    }

    /**
     * Busca en las serpientes anteriores una pareja para el elemento sin emparejar; si {@code removal}
     * es true se recorre la lista antigua para el elemento {@code y - 1} de la nueva, si no la nueva
     * para el elemento {@code x - 1} de la antigua. La primera pareja encontrada se marca como movimiento.
     */
    public final void findAddition(int x, int y, int snakeIndex, boolean removal) {
        // With removal true, the new item y - 1 is matched against old positions scanned downwards
        // from x - 1. Otherwise the old item x - 1 is matched against new positions scanned
        // downwards from y - 1.
        int curX;
        int myItemPos;
        if (removal) {
            y--;
            curX = x;
            myItemPos = y;
        } else {
            myItemPos = x - 1;
            curX = myItemPos;
        }
        for (; snakeIndex >= 0; snakeIndex--) {
            final Snake snake = snakes.get(snakeIndex);
            final int endX = snake.oldPos + snake.size;
            final int endY = snake.newPos + snake.size;
            if (removal) {
                // curX is an exclusive end, so it steps back before the first check.
                curX--;
                for (; curX >= endX; curX--) {
                    if (callback.canMatch(curX, myItemPos)) {
                        int changeFlag = callback.areItemsTheSame(curX, myItemPos) ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                        // The item being matched gets FLAG_IGNORE and the found partner gets the
                        // moved flag. Both become non-zero, so neither starts its own search
                        // later.
                        newItemStatuses[myItemPos] = (curX << FLAG_OFFSET) | FLAG_IGNORE;
                        oldItemStatuses[curX] = (myItemPos << FLAG_OFFSET) | changeFlag;
                        return;
                    }
                }
            } else {
                y--;
                for (; y >= endY; y--) {
                    if (callback.canMatch(myItemPos, y)) {
                        int changeFlag = callback.areItemsTheSame(myItemPos, y) ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                        int oldPos = x - 1;
                        oldItemStatuses[oldPos] = (y << FLAG_OFFSET) | FLAG_IGNORE;
                        newItemStatuses[y] = (oldPos << FLAG_OFFSET) | changeFlag;
                        return;
                    }
                }
            }
            // After a snake's gap, the scan skips its diagonal, because those items are already
            // matched.
            curX = snake.oldPos;
            y = snake.newPos;
        }
    }

    /**
     * Removes the last record with the given position and type from the list, shifts the index
     * of the records that followed it and returns it.
     *
     * @param index       The position to look for
     * @param list        The pending records
     * @param isAddition  The type of the record to look for
     * @return The removed record, or null if there is none
     */
    public static SnakeRecord findMatchingItem(int index, ArrayList<SnakeRecord> list, boolean isAddition) {

        // The search runs from the end, so the last matching record is taken. Records after it
        // have their index changed by +1 for additions and -1 for removals. If nothing matches,
        // the result is null and the list is unchanged.
        SnakeRecord result = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            SnakeRecord update = list.get(i);
            if (update.position == index && update.isAddition == isAddition) {
                list.remove(i);
                for (int j = i; j < list.size(); j++) {
                    final SnakeRecord updateInSnakeRecord = list.get(j);
                    // shift the records that followed the removed one
                    updateInSnakeRecord.index += isAddition ? 1 : -1;
                }

                result = update;

                break;
            }
        }
        return result;
    }
}
