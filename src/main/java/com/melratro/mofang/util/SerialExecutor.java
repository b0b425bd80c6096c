/*
 * Holds only the TaskCompletion callback type; the class has no state.
 */
package com.melratro.mofang.util;

public class SerialExecutor {

    /**
     * Told when a task has run (CallbackRunnable calls it even when the task throws).
     */
    public interface TaskCompletion {
        void onComplete();
    }
}
