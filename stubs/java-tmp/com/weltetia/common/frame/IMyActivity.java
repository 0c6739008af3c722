package com.weltetia.common.frame;

/** TEMPORARY (issue 4, phase 1): empty stand-in until issue 3's IMyActivity replaces it. */
public interface IMyActivity {
}
