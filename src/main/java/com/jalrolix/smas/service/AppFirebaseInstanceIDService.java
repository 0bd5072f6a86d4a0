package com.jalrolix.smas.service;

import com.google.firebase.iid.n_2;

/**
 * This class declares no members, so all behaviour comes from n_2.
 */
public class AppFirebaseInstanceIDService extends n_2 {
}
