/* Stand-in for the camera SDK's task outcome (com.jalnovia.saida); OK comes first. */
package com.jalnovia.saida.newtask;

public enum TaskResult {
    OK, FAILED
}
