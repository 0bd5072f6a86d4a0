package com.jalrolix.smas.service;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * This class declares no members, so all behaviour comes from FirebaseInstanceIdService.
 */
public class AppFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
