package br.com.velrerix.presentation.kids.screens.check_in_with_printer.ui

// issue 13: nkids2 - the printer check-in's two views: the kids' cards, or the QR reader.
enum class PrinterScreens { Main, QrCodeReader }
