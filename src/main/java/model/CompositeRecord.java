/*
 * Seven untyped final fields, filled in constructor order. Every reader must know which role built
 * the record and cast each part to match, because the type itself checks nothing.
 */
package model;

/**
 * A record of seven parts whose meaning depends on where it is built: a person's name, a
 * contact, a calendar event, or the uploader of the transport runtime.
 */
public final class CompositeRecord {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * The arguments go to first through seventh in order, and swapping two of them still compiles.
     */
    public CompositeRecord(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
