/*
 * Holds a user's first and last name and turns them into a key-value map with the keys "firstname"
 * and "lastname", ready for writing to the remote database.
 */
package com.soltafen.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile written to the remote database under /user/<uid>/<email>.
 */
public class User {
    private String firstname;
    private String lastname;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * A name that was never set goes into the map as a null value.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("firstname", firstname);
        result.put("lastname", lastname);
        return result;
    }
}
