package com.ai.vip;

/** The app's current state as the VIP screens read it; its mode starts at 0 (normal). */
public final class AppState {
    public static final AppState INSTANCE = new AppState();

    private final State state = new State();

    private AppState() {
    }

    public State getState() {
        return state;
    }

    public static final class State {
        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
