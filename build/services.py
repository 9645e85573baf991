"""Writes META-INF/services for the classes marked @AutoService(X::class), as auto-service's
annotation processor would (kapt is not run here): one file per service X under target/classes,
listing the built classes (those copied to target/app-src) that name it."""
import re
from pathlib import Path

MARK = re.compile(r'@AutoService\(\s*([\w.]+)::class\s*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:public\s+|internal\s+)?(?:class|object)\s+(\w+)')
PACKAGE = re.compile(r'^package\s+([\w.]+)', re.M)
IMPORT = re.compile(r'^import\s+([\w.]+)', re.M)


def write(src: Path, classes: Path):
    services = {}
    for file in src.rglob('*.kt'):
        text = file.read_text(errors='replace')
        if '@AutoService' not in text:
            continue
        pkg = PACKAGE.search(text)
        pkg = pkg.group(1) if pkg else ''
        imports = {i.rsplit('.', 1)[-1]: i for i in IMPORT.findall(text)}
        for service, name in MARK.findall(text):
            service = imports.get(service, service if '.' in service else f'{pkg}.{service}')
            services.setdefault(service, set()).add(f'{pkg}.{name}' if pkg else name)
    out = classes / 'META-INF/services'
    for service, impls in services.items():
        out.mkdir(parents=True, exist_ok=True)
        (out / service).write_text(''.join(i + '\n' for i in sorted(impls)))
