/*
 * Room database type that exposes a single DAO for stored notifications.
 */
package com.jalrolix.smas.service;

import app.api.NotificationDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract NotificationDao notificationDao();
}
