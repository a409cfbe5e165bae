/*
 * Empty supertype of the models; deserializing a subclass runs this no-arg constructor.
 */
package cache.wind.signal.models;

public class BaseObject {
    
    public BaseObject() {
    }
}
