// Stand-in for the Zoho Desk portal SDK's Department (com.zoho.desk.asap.api.response, not served): one help desk department.
package com.zoho.desk.asap.api.response;

public class Department {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
