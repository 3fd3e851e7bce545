// Stand-in for Realm's model base class: stored objects are plain Java objects.
package io.realm;

public abstract class RealmObject {
}
