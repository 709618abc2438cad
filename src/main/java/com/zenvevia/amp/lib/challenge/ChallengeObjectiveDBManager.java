package com.zenvevia.amp.lib.challenge;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

/**
 * Keeps the user's challenge progress in two local tables of the user database: one row per
 * objective (status and answer) and one row per challenge (whether its instructions were read).
 */
public class ChallengeObjectiveDBManager {

    private static final String OBJECTIVES_TABLE = "ChallengeObjectives";
    private static final String INSTRUCTIONS_TABLE = "ChallengeInstructions";

    /**
     * One objective's stored state. A missing row gives null status and check answer.
     */
    public static class Objectives {
        private String objective_status;
        private int objective_selected_answer = -1;
        private int objective_correct_answer = -1;
        private Boolean objective_check_answer;

        public String getObjective_status() {
            return objective_status;
        }

        public int getObjective_selected_answer() {
            return objective_selected_answer;
        }

        public int getObjective_correct_answer() {
            return objective_correct_answer;
        }

        public Boolean getObjective_check_answer() {
            return objective_check_answer;
        }
    }

    private static DatabaseService getDatabase() {
        DatabaseService database = DatabaseManager.getUserDatabase();
        database.lock();
        try {
        	database.execSQL("CREATE TABLE IF NOT EXISTS " + OBJECTIVES_TABLE + " (ObjectiveId INTEGER PRIMARY KEY, ChallengeId INTEGER, Status TEXT, SelectedAnswer INTEGER, CorrectAnswer INTEGER, CheckAnswer INTEGER)");
        	database.execSQL("CREATE TABLE IF NOT EXISTS " + INSTRUCTIONS_TABLE + " (ChallengeId INTEGER PRIMARY KEY, ShowValue INTEGER)");
        } finally {
        	database.unlock();
        }
        return database;
    }

    public static void insertIntoObjectivesTable(int objectiveId, int challengeId, String status, int selectedAnswer, int correctAnswer, boolean checkAnswer) {
        DatabaseService database = getDatabase();
        try {
            database.lock();
            ContentValues values = new ContentValues();
            values.put("ObjectiveId", objectiveId);
            values.put("ChallengeId", challengeId);
            values.put("Status", status);
            values.put("SelectedAnswer", selectedAnswer);
            values.put("CorrectAnswer", correctAnswer);
            values.put("CheckAnswer", checkAnswer ? 1 : 0);
            database.replace(OBJECTIVES_TABLE, values);
        } finally {
            database.unlock();
        }
    }

    public static String getObjectiveStatusValue(int objectiveId) {
        return getObjectiveValues(objectiveId).getObjective_status();
    }

    public static Objectives getObjectiveValues(int objectiveId) {
        Objectives objective = new Objectives();
        DatabaseService database = getDatabase();
        Cursor cursor = null;
        try {
            database.lock();
            cursor = database.rawQuery("SELECT Status, SelectedAnswer, CorrectAnswer, CheckAnswer FROM " + OBJECTIVES_TABLE + " WHERE ObjectiveId=?", String.valueOf(objectiveId));
            if (cursor.moveToFirst()) {
                objective.objective_status = cursor.getString(0);
                objective.objective_selected_answer = cursor.getInt(1);
                objective.objective_correct_answer = cursor.getInt(2);
                objective.objective_check_answer = cursor.getInt(3) == 1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.unlock();
        }
        return objective;
    }

    public static void insertIntoInstructionsTable(int challengeId, boolean showValue) {
        DatabaseService database = getDatabase();
        try {
            database.lock();
            ContentValues values = new ContentValues();
            values.put("ChallengeId", challengeId);
            values.put("ShowValue", showValue ? 1 : 0);
            database.replace(INSTRUCTIONS_TABLE, values);
        } finally {
            database.unlock();
        }
    }

    /**
     * True once the challenge's instructions have been accepted; false for a new or reset challenge.
     */
    public static boolean getInstructionShowValue(int challengeId) {
        boolean show = false;
        DatabaseService database = getDatabase();
        Cursor cursor = null;
        try {
            database.lock();
            cursor = database.rawQuery("SELECT ShowValue FROM " + INSTRUCTIONS_TABLE + " WHERE ChallengeId=?", String.valueOf(challengeId));
            if (cursor.moveToFirst()) {
                show = cursor.getInt(0) == 1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.unlock();
        }
        return show;
    }

    /**
     * Forgets a challenge's progress: its objective rows and its instructions row.
     */
    public static void deleteChallengeTables(int challengeId) {
        DatabaseService database = getDatabase();
        try {
            database.lock();
            database.delete(OBJECTIVES_TABLE, "ChallengeId=?", String.valueOf(challengeId));
            database.delete(INSTRUCTIONS_TABLE, "ChallengeId=?", String.valueOf(challengeId));
        } finally {
            database.unlock();
        }
    }
}
