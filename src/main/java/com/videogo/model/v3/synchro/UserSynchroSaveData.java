/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package com.videogo.model.v3.synchro;

public class UserSynchroSaveData {
}
