package transaction.rules;
