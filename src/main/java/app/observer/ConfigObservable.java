package app.observer;

import java.util.Observable;

/**
 * notifyObservers marks the change itself, so every notice (such as "DRAW") reaches the observers.
 */
public class ConfigObservable extends Observable {
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
