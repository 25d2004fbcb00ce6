package app.observer;

import java.util.Observable;

/**
 * Observers are told nothing unless the protected setChanged is called before notifyObservers.
 */
public class ConfigObservable extends Observable {
}
