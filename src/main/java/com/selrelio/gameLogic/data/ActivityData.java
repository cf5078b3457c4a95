/*
 * Keeps four integer activity counters, addressed by the type constants A to D, and saves them as
 * a Record. The saved form is a version int followed by the counters in A, B, C, D order. read
 * skips the version, so both methods must keep that layout. Both I/O methods also echo the
 * counters to standard error.
 */
package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ActivityData implements Record {
    int activityA;
    int activityB;
    int activityC;
    int activityD;

    public static final int A = 0;
    public static final int B = 1;
    public static final int C = 2;
    public static final int D = 3;
    /**
     * Written as the first int of every record; read discards it without checking it.
     */
    private final int version = 1;

    /**
     * A type outside 0 to 3 matches no case and changes nothing. A negative number subtracts, and
     * the sum wraps on int overflow.
     */
    public void addActivity(int type, int number) {
        switch (type) {
            case A:
                activityA += number;
                break;
            case B:
                activityB += number;
                break;
            case C:
                activityC += number;
                break;
            case D:
                activityD += number;
                break;
        }
    }

    public int getActivity(int type) {
        // Stays 0 for an unknown type, so an invalid type reads as zero instead of throwing.
        int aty = 0;
        switch (type) {
            case A:
                aty = activityA;
                break;
            case B:
                aty = activityB;
                break;
            case C:
                aty = activityC;
                break;
            case D:
                aty = activityD;
                break;
        }
        return aty;
    }

    public int getActivityA() {
        return activityA;
    }

    public int getActivityB() {
        return activityB;
    }

    public int getActivityC() {
        return activityC;
    }

    public int getActivityD() {
        return activityD;
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        // version number, not used when reading
        dis.readInt();
        // The counters are read in the same A, B, C, D order that write uses.
        activityA = dis.readInt();
        activityB = dis.readInt();
        activityC = dis.readInt();
        activityD = dis.readInt();

        System.err.println("readA=" + activityA + " B="
                + activityB + " C=" + activityC + " D=" + activityD);
    }


    public void setActivityA(int activityA) {
        this.activityA = activityA;
    }

    public void setActivityB(int activityB) {
        this.activityB = activityB;
    }

    public void setActivityC(int activityC) {
        this.activityC = activityC;
    }

    public void setActivityD(int activityD) {
        this.activityD = activityD;
    }

    /**
     * Nothing is derived from the counters, so there is nothing to recompute.
     */
    @Override
    public void updateData() {

    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        // Five ints, 20 bytes in total.
        dos.writeInt(version);
        dos.writeInt(activityA);
        dos.writeInt(activityB);
        dos.writeInt(activityC);
        dos.writeInt(activityD);

        System.err.println("writeA=" + activityA + " B="
                + activityB + " C=" + activityC + " D=" + activityD);
    }


}
