/*
 * Holds an initially empty, package-visible list of LogRecord entries and nothing else.
 */
package com.briroro.progress;

import java.util.ArrayList;

public class Log {

    ArrayList<LogRecord> records = new ArrayList<>();

}
