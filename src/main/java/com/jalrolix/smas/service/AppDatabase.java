package com.jalrolix.smas.service;

import app.api.NotificationDao;

import t0.e_2;

/**
 * The implementation is AppDatabase_Impl, and only the notifications DAO is exposed.
 */
public abstract class AppDatabase extends e_2 {
    public abstract NotificationDao notificationDao();
}
