package app.factories.application

import app.db.SavingsGoalImagePersister

/** The insert that sqlitemagic generates for SavingsGoalImageData: its generated task (SavingsGoalImagePersister). */
internal fun SavingsGoalImageData.insert(): na.c_2 = na.c_2 { SavingsGoalImagePersister.SavingsGoalImageInsertTask.of(this).call() }
