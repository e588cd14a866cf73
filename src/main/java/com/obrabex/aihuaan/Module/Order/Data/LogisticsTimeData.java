package com.obrabex.aihuaan.Module.Order.Data;

/**
 * One step of a LogisticsExpressData; nothing reads its content yet.
 */
public class LogisticsTimeData {
}
