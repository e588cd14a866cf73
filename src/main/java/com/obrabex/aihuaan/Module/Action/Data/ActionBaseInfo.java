package com.obrabex.aihuaan.Module.Action.Data;

/**
 * Part of an ActionData; nothing reads its content yet.
 */
public class ActionBaseInfo {
}
