package dates

import java.util.Date

// app.retry2's date converters as the transaction mappers call them (DateConvertersKt).
fun millisToDate(millis: Long): Date = app.retry2.millisToDate(millis)!!

fun dateToMillis(date: Date): Long = app.retry2.dateToMillis(date)!!
