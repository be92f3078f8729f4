/*
 * Stores three public String values named agent, builder and owner, and because the fields are
 * public, reading or writing them directly has the same effect as the getters and setters.
 */
package com.business.pazhipa.Database;

public class Sell {
    public String Agent,Builder,Owner;

    public Sell(String agent, String builder, String owner) {
        Agent = agent;
        Builder = builder;
        Owner = owner;
    }

    public Sell() {
    }

    public String getAgent() {
        return Agent;
    }

    public void setAgent(String agent) {
        Agent = agent;
    }

    public String getBuilder() {
        return Builder;
    }

    public void setBuilder(String builder) {
        Builder = builder;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }
}
