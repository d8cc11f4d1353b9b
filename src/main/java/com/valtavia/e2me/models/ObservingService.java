/*
 * Routes notifications by string name to observers registered under that name, using one
 * java.util.Observable per name. addObserver creates that Observable on first use.
 * postNotification passes its data to each observer's update method; a post to a name nobody
 * registered for is dropped.
 */
package com.valtavia.e2me.models;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class ObservingService {
    /**
     * Entries are created by addObserver and never removed, even after their last observer is
     * deleted.
     */
    HashMap<String,Observable> observables = new HashMap<>();

    public ObservingService(){
    }

    public void addObserver(String name, Observer observer) {

        Observable observable;
        observable = observables.get(name);

        if (observable == null) {
            // Observable notifies only once marked changed, and setChanged is protected.
            observable = new Observable() {
                @Override
                public void notifyObservers(Object data) {
                    setChanged();
                    super.notifyObservers(data);
                }
            };
            observables.put(name, observable);
        }

        observable.addObserver(observer);
    }
    public void removeObserver(String name, Observer observer) {

        Observable observable;
        observable = observables.get(name);

        if (observable != null) {
            observable.deleteObserver(observer);
        }
    }
    public void postNotification(String name, Object data) {

        Observable observable;
        observable = observables.get(name);

        if (observable != null) {
            observable.hasChanged();
            observable.notifyObservers(data);
        } else {
            //no observers registered to this event name
        }
    }
}
